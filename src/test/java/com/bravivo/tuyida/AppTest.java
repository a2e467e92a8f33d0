package com.bravivo.tuyida;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.tuyida.common.utils.DialogHelper;
import com.bravivo.tuyida.ui.user.LoginActivity;
import com.bravivo.tuyida.ui.user.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.bravivo.tuyida.TestUtils.await;
import static com.bravivo.tuyida.TestUtils.click;
import static com.bravivo.tuyida.TestUtils.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateRunsEveryInit() {
        TuyidaApplication app = TuyidaApplication.getInstance();
        assertNotNull(app.getAppComponent());
        assertNotNull(app.getApiService());
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    @Test
    public void fragmentStackPushesPopsAndFinishes() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        click(activity, R.id.tv_register, () -> activity.getSupportFragmentManager().getBackStackEntryCount() == 2);
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogsShowTheirTextAndCallBack() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        List<String> clicked = new ArrayList<>();
        DialogHelper.showLoginDialog(activity, (dialog, which) -> clicked.add(dialog.getContentView().getText() + ""));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        DialogHelper.showUnbindVehicleDialog(activity, (dialog, which) -> clicked.add(dialog.getContentView().getText() + ""));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("[登录之后才能使用此功能, 确定要解除绑定吗]", clicked.toString());
        assertTrue(DialogHelper.showLoadingDialog(activity).isShowing());
    }

    @Test
    public void losingTheNetworkShowsAToast() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> toast(activity, R.string.net_error));
    }
}
