/*
 * Robolectric tests of CipherHelper. One checks a round trip through encrypt and then decrypt on a
 * fresh instance. The other checks that decrypt gives null for a cipher that is cut short or
 * empty.
 */
package com.lorrivel;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CipherHelperTest {

    @Test
    public void decryptGivesBackWhatEncryptHid() {
        CipherHelper helper = new CipherHelper();
        String secret = "uid=42&机场=PEK";

        String cipher = helper.encrypt(secret);

        // Flag 0 is Base64.DEFAULT, so this proves that encrypt does more than Base64 the plain
        // bytes.
        assertNotEquals(Base64.encodeToString(secret.getBytes(), 0), cipher);
        // A second instance decrypts, so the round trip must not depend on state held by the
        // instance that encrypted.
        assertEquals(secret, new CipherHelper().decrypt(cipher));
    }

    @Test
    public void aCipherThatIsNotBase64BeneathGivesNoText() {
        CipherHelper helper = new CipherHelper();

        assertNull(helper.decrypt(helper.encrypt("hi").substring(0, 1)));
        assertNull(helper.decrypt(""));
    }
}
