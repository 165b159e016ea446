/*
 * Runs CuccAuthManager under Robolectric through one CarrierAuthExecutor that both the manager and
 * the call helper use. Each test sets the SIM number that CUCCValidManager reports and submits
 * manager requests. It then waits for the callback and checks either the token fields or the
 * mapped CarrierError codes. The SIM number is static state, so tearDown clears it after every
 * test.
 */
package com.mobile.auth.cucc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mobile.auth.gatewayauth.manager.BaseCarrierManager.TokenResult;
import com.mobile.auth.gatewayauth.manager.CarrierAuthExecutor;
import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.base.CarrierError;
import com.mobile.auth.unicom.CUCCValidManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 联通认证管理类：SDK 经 CarrierAuthExecutor 发起的三个请求 */
@RunWith(RobolectricTestRunner.class)
public class CuccAuthManagerTest {

    private final CarrierAuthExecutor mExecutor = new CarrierAuthExecutor();
    private CuccAuthManager mManager;

    @Before
    public void setUp() {
        // Each test gets a fresh manager on the same executor that call() submits to, with auth
        // params set before any request.
        mManager = new CuccAuthManager(RuntimeEnvironment.getApplication(), mExecutor);
        mManager.setAuthParam("com.evvemex.home", "secret");
    }

    @After
    public void tearDown() {
        // setSimNumber is static, so a number left by one test would reach the next one; the
        // no-SIM test sets none and needs it cleared.
        CUCCValidManager.setSimNumber(null);
    }

    @Test
    public void eachCallReturnsTheSimsToken() throws Exception {
        CUCCValidManager.setSimNumber("13800000001");
        TokenResult login = (TokenResult) call(mManager::getLoginToken);
        assertEquals("cucc:MTM4MDAwMDAwMDE", login.getAccessCode());
        // Masking keeps the first three and the last four digits: 13800000001 gives 138****0001.
        assertEquals("138****0001", login.getPhoneNumber());
        assertTrue(login.getExpiredTime() > System.currentTimeMillis());
        assertEquals("cucc:MTM4MDAwMDAwMDE", ((TokenResult) call(mManager::getLoginCode)).getAccessCode());
        TokenResult verify = (TokenResult) call(mManager::getVerifyToken);
        assertEquals("cucc:MTM4MDAwMDAwMDE", verify.getAccessCode());
        // Unlike the login token, the verify token comes without a masked number.
        assertNull(verify.getPhoneNumber());
    }

    @Test
    public void noSimIsMappedThroughHandleFailure() throws Exception {
        for (CarrierAuthExecutor.Request request : new CarrierAuthExecutor.Request[]{
                mManager::getLoginToken, mManager::getVerifyToken}) {
            CarrierError error = (CarrierError) call(request);
            assertEquals("10003", error.getCode());
            assertEquals("-10006", error.getInnerCode()); //mapErrorCode: 10003 → -10006
        }
    }

    /** 发起请求，空转主线程直到回调到达 */
    private Object call(CarrierAuthExecutor.Request request) throws InterruptedException {
        // A one-slot array lets the anonymous callback store the answer; null means nothing has
        // arrived yet.
        Object[] answer = new Object[1];
        mExecutor.execute(request, new RequestCallback<TokenResult, CarrierError>() {
            @Override
            public void onSuccess(TokenResult result) {
                answer[0] = result;
            }

            @Override
            public void onError(CarrierError error) {
                answer[0] = error;
            }
        });
        // This allows up to 500 rounds of idling plus a 10 ms sleep, about 5 s. If no callback
        // comes, null is returned and the caller's dereference fails the test.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer[0];
    }
}
