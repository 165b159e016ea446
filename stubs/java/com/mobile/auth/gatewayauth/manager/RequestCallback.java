/* Stand-in for the number-auth SDK's RequestCallback: the answer of a carrier manager's request. */
package com.mobile.auth.gatewayauth.manager;

public interface RequestCallback<T, E> {

    void onSuccess(T result);

    void onError(E error);
}
