package com.zeus.core.impl.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zeus.core.impl.account.model.AuthResult;
import com.zeus.core.impl.account.model.AuthTokenInfo;
import com.zeus.core.impl.account.model.LoginRequest;
import com.zeus.core.impl.account.model.LoginType;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.internal.crypto.RequestEncryptor;
import com.zeus.test.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZeusApiTest {

    @Rule
    public Backend backend = new Backend();

    static class Answer<T> implements Callback<T> {
        boolean done;
        T value;
        int code;

        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        public void onFailed(int code, String message) {
            this.code = code;
            done = true;
        }

        Answer<T> await() {
            Backend.await(() -> done);
            return this;
        }
    }

    static class TextAnswer extends Answer<String> implements RequestCallback {
    }

    @Test
    public void payResultIsUnpaidUntilThePaymentReachesTheServer() {
        TextAnswer unpaid = new TextAnswer();
        ZeusApi.checkPayResult("zo-1", unpaid);
        assertEquals(-2, unpaid.await().code);

        backend.server.markPaid("zo-1");
        TextAnswer paid = new TextAnswer();
        ZeusApi.checkPayResult("zo-1", paid);
        assertTrue(paid.await().value.contains("zo-1"));
    }

    @Test
    public void encryptedGuestLoginGivesATokenWhoseRefreshWorksOnce() {
        LoginRequest request = new LoginRequest(LoginType.AUTO);
        request.setDeviceId("device-1");
        request.setAppKey("app-1");
        Answer<AuthResult> login = new Answer<>();
        ZeusApi.userLogin(RequestEncryptor.calcChecksum(request.toJson()), login);
        AuthResult auth = login.await().value;
        assertNotNull(auth.getToken());

        Answer<AuthTokenInfo> refresh = new Answer<>();
        ZeusApi.refreshUserToken(auth.getRefreshToken(), false, refresh);
        assertNotNull(refresh.await().value.getAccessToken());

        Answer<AuthTokenInfo> reused = new Answer<>();
        ZeusApi.refreshUserToken(auth.getRefreshToken(), false, reused);
        assertEquals(205, reused.await().code);
    }
}
