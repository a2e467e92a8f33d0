/*
 * Connectivity receiver that toasts the net_error string when there is no active network or it is
 * not connected. Regaining a connection shows nothing.
 */
package com.bravivo.tuyida.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bravivo.support.util.ToastUtils;
import com.bravivo.tuyida.R;

public class NetStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            // The toast uses the Context from Utils, not the receiver's context.
            ToastUtils.showShortToast(R.string.net_error);
        }
    }
}
