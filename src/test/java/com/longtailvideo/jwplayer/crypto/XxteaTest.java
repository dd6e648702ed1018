/*
 * Round-trips text through Xxtea: it encrypts, Base64-encodes without line breaks, then decrypts,
 * for a single character, non-ASCII text and the empty string. Decrypting with a different key
 * must not give the plaintext back.
 */
package com.longtailvideo.jwplayer.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XxteaTest {
    @Test
    public void encryptThenDecryptGivesTextBack() {
        String key = "not-a-real-key";
        for (String text : new String[] { "x", "player key text, wörld", "" }) {
            String sealed = Base64.encodeToString(Xxtea.encrypt(text, key), Base64.NO_WRAP);
            assertEquals(text, Xxtea.decryptBase64(sealed, key));
        }
        String sealed = Base64.encodeToString(Xxtea.encrypt("player key text", key), Base64.NO_WRAP);
        assertNotEquals("player key text", Xxtea.decryptBase64(sealed, "another-key"));
    }
}
