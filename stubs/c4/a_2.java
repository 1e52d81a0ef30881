// Stand-in for the licensing library's obfuscator: the policy's cached values are stored masked
// with the salt mixed with the application id and the device id.
package c4;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class a_2 {
    private final byte[] mask;

    public a_2(byte[] salt, String applicationId, String deviceId) {
        mask = salt.clone();
        byte[] ids = (applicationId + deviceId).getBytes(StandardCharsets.UTF_8);
        for (int k = 0; k < ids.length; k++) {
            mask[k % mask.length] ^= ids[k];
        }
    }

    private byte[] apply(byte[] bytes) {
        for (int k = 0; k < bytes.length; k++) {
            bytes[k] ^= mask[k % mask.length];
        }
        return bytes;
    }

    public String a(String value) {
        return Base64.encodeToString(apply(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String b(String value) {
        return new String(apply(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
