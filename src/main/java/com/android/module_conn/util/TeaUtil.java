/*
 * Pads a string to a multiple of eight characters and passes it to a native routine from the
 * fls-native-lib library. The static block loads that library when the class is first used. The
 * hex helpers format any byte array as text.
 */
package com.android.module_conn.util;

/**
 * tea加密工具类
 **/
public class TeaUtil {

    static {
        try {
            System.loadLibrary("fls-native-lib");
        } catch (Exception e) {

        }
    }

    /**
     * byte转换成hex字符串
     *
     * @param b byte值
     * @return 16进制的字符串
     */
    public final String byteToHex(byte b) {
        // Masking with 0xFF maps a negative byte into 0–255, so -1 gives "ff" and 10 gives "a",
        // which is padded below to "0A".
        String hex = Integer.toHexString(b & 0xFF);
        if (hex.length() < 2) {
            // Concatenating the int 0 prepends the digit "0", so every result is two characters.
            hex = 0 + hex;
        }
        return hex.toUpperCase();
    }

    /**
     * byte[]转换成hex字符串
     *
     * @param bytes byte值
     * @return 16进制的字符串
     */
    public String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制，以制表符分隔
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // Every byte, including the last, is followed by a tab, so bytes 1, 2, 3 give
                // "01\t02\t03\t".
                md5str.append(byteToHex(bytes[i]) + "\t");
            }
        }
        return md5str.toString();
    }

    /**
     * 转到UTF 8编码
     */
    public String toUtf8(String srcString) {
        String newString = null;
        try {
            // Round-trips through UTF-8; any exception, such as one from a null input, returns the
            // input unchanged.
            byte[] utf8_bytes = srcString.getBytes("UTF-8");
            newString = new String(utf8_bytes, "UTF-8");
        } catch (Exception e) {
            return srcString;
        }
        return newString;
    }

    public byte[] encrypt(String str) {
        String srcString = toUtf8(str);
        StringBuffer paddedstr = new StringBuffer();
        paddedstr.append(srcString);
        // 如果需要加密的字符串不是8的整数倍，那么进行补位,%为取余
        int paddedLen = srcString.length() % 8 == 0 ? 0 : 8 - srcString.length() % 8;
        for (int i = 0; i < paddedLen; i++) {
            paddedstr.append("\r");
        }
        srcString = paddedstr.toString();
        // The length passed is that of the padded string, always a multiple of 8.
        return sWifiEncrypt(srcString, srcString.length());
    }

    public native void sWifiSetSonKey(int number);

    public native byte[] sWifiEncrypt(String srcString, int length);

}
