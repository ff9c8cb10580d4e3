/*
 * Checks connectivity on each broadcast it receives and shows a short toast only when no connected
 * network remains; regaining a connection shows nothing.
 */
package com.ky.loanflower.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ky.loanflower.tools.utils.NetworkUtils;
import com.ky.loanflower.tools.utils.ShowToast;

/**
 * 网络变化广播：网络不可用时提示
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkUtils.isAvailable(context)) {
            ShowToast.Short("当前网络不可用");
        }
    }
}
