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
import com.bravivo.tuyida.TuyidaApplication;
import com.bravivo.tuyida.data.bean.Token;
import com.bravivo.tuyida.data.http.ApiHelper;
import com.bravivo.tuyida.data.http.TokenInterceptor;
import com.bravivo.tuyida.ui.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

import apiserver.ApiServer;

import static com.bravivo.tuyida.ui.user.UserFlowTest.await;
import static com.bravivo.tuyida.ui.user.UserFlowTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NaviTest {

    @Test
    public void searchPickCollectAndNavigate() throws Exception {
        ApiServer server = ApiServer.start();
        ApiHelper api = new ApiHelper(TuyidaApplication.getInstance().getApiService());
        api.sendCaptcha("13600001000", 3).blockingFirst();
        api.registerUser("13600001000", server.captchaOf("13600001000"), "user", "secret1").blockingFirst();
        TokenInterceptor.saveToken(api.login("13600001000", "secret1", 1).blockingFirst());

        NaviActivity activity = Robolectric.setupActivity(NaviActivity.class);
        NaviFragment fragment = (NaviFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Address place = new Address(Locale.CHINA);
        place.setFeatureName("天安门");
        place.setAddressLine(0, "北京");
        place.setLatitude(39.9);
        place.setLongitude(116.4);
        shadowOf(fragment.mGeocoder).setFromLocation(Collections.singletonList(place));
        fragment.mEtSearch.setText("天安门");
        fragment.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> fragment.mRcvPoi.getChildCount() == 1 && fragment.mLayoutAction.getVisibility() == View.GONE);

        fragment.mRcvPoi.getChildAt(0).performClick();
        click(activity, R.id.collect, () -> fragment.mCollect.isCollected());
        assertEquals("天安门\n北京", fragment.mTvAddress.getText().toString());
        click(activity, R.id.layout_collect, () -> fragment.mRcvCollect.getChildCount() == 1);
        activity.onBackPressed();
        assertEquals(View.GONE, fragment.mLayoutCollectList.getVisibility());
        click(activity, R.id.collect, () -> !fragment.mCollect.isCollected());

        click(activity, R.id.layout_navi_bottom,
                () -> activity.getString(R.string.no_navi_app).equals(ShadowToast.getTextOfLatestToast()));
        Intent navi = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:39.9,116.4?q=39.9,116.4(" + Uri.encode("天安门") + ")"));
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "maps";
        app.activityInfo.name = "maps.Navi";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(navi, app);
        click(activity, R.id.iv_navi, () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(navi.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void withoutATokenTheLoginPromptOpensLogin() throws Exception {
        TokenInterceptor.saveToken(new Token());
        NaviActivity activity = Robolectric.setupActivity(NaviActivity.class);
        click(activity, R.id.layout_collect, () -> ShadowDialog.getLatestDialog() != null);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }
}
