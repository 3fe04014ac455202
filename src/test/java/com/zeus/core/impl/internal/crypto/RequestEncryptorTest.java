package com.zeus.core.impl.internal.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestEncryptorTest {

    @Test
    public void encryptsToTheSchemeTheServerDecrypts() {
        // openssl enc -aes-128-cbc -K hex("zeus_request_key") -iv hex("zeus_request_iv0")
        assertEquals("30bca35da182b5349f871afea238970c3f8fae5d6b021cec4b6b746fde579a5a",
                RequestEncryptor.encrypt("{\"phone\":\"13800000000\"}"));
        String json = "{\"name\":\"张三\",\"idNum\":\"110101199003071234\"}";
        String cipher = RequestEncryptor.calcChecksum(json);
        assertTrue(cipher.matches("[0-9a-f]+"));
        assertEquals(json, RequestEncryptor.decrypt(cipher));
    }
}
