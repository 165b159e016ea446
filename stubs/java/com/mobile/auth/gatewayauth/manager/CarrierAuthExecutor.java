/*
 * Stand-in for the number-auth SDK's CarrierAuthExecutor: runs a carrier manager's request on
 * the SDK's worker thread and hands its answer back on the main thread.
 */
package com.mobile.auth.gatewayauth.manager;

import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.manager.base.CarrierError;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CarrierAuthExecutor {

    private final ExecutorService mWorker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "auth-sdk");
        t.setDaemon(true);
        return t;
    });
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final String  mSessionId = UUID.randomUUID().toString();

    /** 运营商管理类的一个请求：getLoginCode / getLoginToken / getVerifyToken */
    public interface Request {
        void run(RequestCallback<BaseCarrierManager.TokenResult, CarrierError> callback,
                 BaseCarrierManager.RequestInfo info);
    }

    public void execute(Request request, RequestCallback<BaseCarrierManager.TokenResult, CarrierError> callback) {
        BaseCarrierManager.RequestInfo info = new BaseCarrierManager.RequestInfo(mSessionId);
        mWorker.execute(() -> request.run(new RequestCallback<BaseCarrierManager.TokenResult, CarrierError>() {
            @Override
            public void onSuccess(BaseCarrierManager.TokenResult result) {
                mMain.post(() -> callback.onSuccess(result));
            }

            @Override
            public void onError(CarrierError error) {
                mMain.post(() -> callback.onError(error));
            }
        }, info));
    }
}
