package com.android.module_core.util.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of the secrets the app sends to the server (passwords, account switch ids):
 * RSA/ECB/PKCS1Padding with the server's public key, Base64 text out. The server decrypts with its
 * private key (stubs/server holds the one that matches PUBLIC_KEY).
 */
public class RSAUtils {

    /** The server's public key, X.509 (SubjectPublicKeyInfo) in Base64. */
    public static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0Y1I6kI9DAg0nJ28zkYQFUsfGcZw/koTuxksdUVvvXOGZMuPtWDwk7wRhyYu3B3Sy9I+K09WX+x8jTouJDMzL3JEaeb5euIxyPq471Br6f8paYtFaoOkjwUUhAsKXgBhmCENtncPvJZ1kuyIkssAhmPnn7oudwegdMCGT6zHLkb0t5UtJvDUG5WmMWLR47+wIfJnQCHlXnE+4z68kekYn/W6kmTzDYP6K2oiIeJ/cNPAz8qR6bdag+0Y0RzjAMZ3rPV8onQrpcZ4OCeXIut86B/a6308wHhlCBN5ffCWMHrgZgVuuQw8epAcKlx2ZsJ7lBLIGEEPhMp7NOXSbs3BtQIDAQAB";

    /**
     * @return the Base64 cipher text of data, or null when it cannot be encrypted
     */
    public static String encrypt(String data) {
        try {
            byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
