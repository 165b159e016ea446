/* Stand-in for the number-auth SDK's utils.NetworkUtils: the network type a request records. */
package com.mobile.auth.gatewayauth.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /** 当前网络类型，detail 时带上子类型 */
    public static String getNetworkType(Context context, boolean detail) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "none";
        return detail ? info.getTypeName() + "-" + info.getSubtypeName() : info.getTypeName();
    }
}
