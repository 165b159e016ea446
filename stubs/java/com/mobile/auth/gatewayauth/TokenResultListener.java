/* Stand-in for the number-auth SDK's TokenResultListener (com.mobile.auth.gatewayauth). */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
