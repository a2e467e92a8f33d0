package com.bravivo.tuyida;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.tuyida.common.utils.DialogHelper;
import com.bravivo.tuyida.ui.user.LoginActivity;
import com.bravivo.tuyida.ui.user.LoginFragment;
import com.bravivo.tuyida.ui.user.RegisterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static android.os.Looper.getMainLooper;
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
    public void fragmentStackPushesPopsAndFinishes() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        FragmentManager manager = activity.getSupportFragmentManager();
        assertTrue(manager.findFragmentById(R.id.container) instanceof LoginFragment);

        activity.findViewById(R.id.tv_register).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(manager.findFragmentById(R.id.container) instanceof RegisterFragment);

        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(manager.findFragmentById(R.id.container) instanceof LoginFragment);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogsShowTheirTextAndCallBack() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        AtomicInteger clicks = new AtomicInteger();
        DialogHelper.showLoginDialog(activity, (dialog, which) -> clicks.incrementAndGet());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录之后才能使用此功能", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, clicks.get());

        DialogHelper.showUnbindVehicleDialog(activity, (d, which) -> clicks.incrementAndGet());
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要解除绑定吗", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(2, clicks.get());

        assertTrue(DialogHelper.showLoadingDialog(activity).isShowing());
    }

    @Test
    public void losingTheNetworkShowsAToast() {
        Context context = TuyidaApplication.getInstance();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertEquals(context.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
    }
}
