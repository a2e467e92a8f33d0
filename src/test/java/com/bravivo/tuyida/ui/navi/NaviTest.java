/*
 * End-to-end test of the navigation screen. It covers the login prompt for favourites, place
 * search through a shadowed Geocoder, collecting and uncollecting a place, and handing off to a
 * map app.
 */
package com.bravivo.tuyida.ui.navi;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.tuyida.R;
import com.bravivo.tuyida.data.bean.Token;
import com.bravivo.tuyida.data.http.TokenInterceptor;
import com.bravivo.tuyida.ui.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Locale;

import static com.bravivo.tuyida.TestUtils.await;
import static com.bravivo.tuyida.TestUtils.click;
import static com.bravivo.tuyida.TestUtils.login;
import static com.bravivo.tuyida.TestUtils.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NaviTest {

    @Test
    public void searchPickCollectAndNavigate() throws Exception {
        // An empty token leaves the user logged out.
        TokenInterceptor.saveToken(new Token());
        NaviActivity activity = Robolectric.setupActivity(NaviActivity.class);
        // The fragment is read from the container so the test can reach its views and Geocoder
        // directly.
        NaviFragment fragment = (NaviFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // without a token the favourites ask for a login, which opens LoginActivity
        click(activity, R.id.layout_collect, () -> ShadowDialog.getLatestDialog() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logs in a new user, so collecting works from here on.
        login("13600001000");
        Address place = new Address(Locale.CHINA);
        place.setFeatureName("天安门");
        place.setAddressLine(0, "北京");
        place.setLatitude(39.9);
        place.setLongitude(116.4);
        // The shadowed Geocoder is primed with this one address.
        shadowOf(fragment.mGeocoder).setFromLocation(Collections.singletonList(place));
        fragment.mEtSearch.setText("天安门");
        fragment.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching must list exactly one place row and hide the action layout.
        await(() -> fragment.mRcvPoi.getChildCount() == 1 && fragment.mLayoutAction.getVisibility() == View.GONE);

        fragment.mRcvPoi.getChildAt(0).performClick();
        click(activity, R.id.collect, () -> fragment.mCollect.isCollected());
        // The address text is the feature name, a newline, then the first address line.
        assertEquals("天安门\n北京", fragment.mTvAddress.getText().toString());
        click(activity, R.id.layout_collect, () -> fragment.mRcvCollect.getChildCount() == 1);
        // Back hides the open favourites list.
        activity.onBackPressed();
        assertEquals(View.GONE, fragment.mLayoutCollectList.getVisibility());
        // Clicking collect again removes the place.
        click(activity, R.id.collect, () -> !fragment.mCollect.isCollected());

        // With no app able to handle the geo intent, a toast is shown instead.
        click(activity, R.id.layout_navi_bottom, () -> toast(activity, R.string.no_navi_app));
        // This intent must match the one the fragment builds, coordinates plus the encoded name as
        // label, for the shadow package manager to resolve it.
        Intent navi = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:39.9,116.4?q=39.9,116.4(" + Uri.encode("天安门") + ")"));
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "maps";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(navi, app);
        // peekNextStartedActivity checks without consuming, so the assertion below can still read
        // the started intent.
        click(activity, R.id.iv_navi, () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(navi.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
