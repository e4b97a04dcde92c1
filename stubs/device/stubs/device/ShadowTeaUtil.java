/*
 * Stands in for the native methods of com.android.module_conn.util.TeaUtil (libfls-native-lib, not
 * available on the JVM) under Robolectric: skips System.loadLibrary and encrypts with stubs.device.Tea.
 * Use with @Config(shadows = ShadowTeaUtil.class) and instrumentedPackages "com.android.module_conn.util".
 */
package stubs.device;

import com.android.module_conn.util.TeaUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

@Implements(TeaUtil.class)
public class ShadowTeaUtil {
    private int sonKey;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void sWifiSetSonKey(int number) {
        sonKey = number;
    }

    @Implementation
    protected byte[] sWifiEncrypt(String srcString, int length) {
        return Tea.encrypt(srcString.getBytes(StandardCharsets.UTF_8), sonKey);
    }
}
