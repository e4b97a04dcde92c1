/*
 * Encrypts a string with AES under a caller-supplied key and returns the ciphertext as one line of
 * Base64. encode checks the input, calls the private encrypt step and turns failures into an empty
 * string.
 */
package com.android.module_core.util;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    private static final String ALGORITHMSTR = "AES/ECB/PKCS7Padding";
    private static final String ALGORITHM = "AES";

    /**
     * Null or empty data, or an empty key, returns the data unchanged and unencrypted. Any
     * exception during encryption returns "" instead.
     */
    public static String encode(String data, String key) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }

        if (key == null || key.isEmpty()) {
            return data;
        }
        try {
            byte tmp[] = encrypt(key, data);//aes加密
            String base64String = Base64.encodeToString(tmp, Base64.DEFAULT);
            // Base64.DEFAULT breaks output into lines and ends it with a newline, so removing
            // every newline leaves a single line.
            if (base64String.contains("\n")) {
                base64String = base64String.replace("\n", "");
            }
            return base64String;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    private static byte[] encrypt(String key, String data) throws Exception {
        // The key's bytes in the platform default charset become the raw AES key. AES accepts only
        // 16, 24 or 32 bytes, so other lengths make init throw, and encode then returns "".
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(data.getBytes("UTF-8"));
    }
}
