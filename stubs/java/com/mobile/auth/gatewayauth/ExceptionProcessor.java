/* Stand-in for the number-auth SDK's ExceptionProcessor: logs what the carrier managers catch. */
package com.mobile.auth.gatewayauth;

import android.util.Log;

public class ExceptionProcessor {

    public static void processException(Throwable e) {
        Log.e("AuthSDK", "exception", e);
    }
}
