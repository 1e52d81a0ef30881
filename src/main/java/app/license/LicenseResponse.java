/*
 * Parses a license reply of the form fields:payload, where the text before the first colon holds
 * six pipe-separated fields, and renders those fields back in the same order.
 */
package app.license;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class LicenseResponse {
    public int protocolVersion;
    public int retryCount;
    public String signedData;
    public String signature;
    public String userId;
    public String payload;
    public long timestamp;

    public static LicenseResponse parse(String response) {
        int firstColon = response.indexOf(':');
        String payload = "";
        String responseData;
        if (-1 != firstColon) {
            // A colon in last position gives substring(length), which is an empty payload.
            payload = firstColon < response.length() ? response.substring(firstColon + 1) : "";
            responseData = response.substring(0, firstColon);
        } else {
            responseData = response;
        }
        // TextUtils.split takes a regex, so the pipe is quoted to split on it literally.
        String[] fields = TextUtils.split(responseData, Pattern.quote("|"));
        // E.g. "1|0|d|s|u|42" gives six fields. Extra fields are ignored, fewer throw, and
        // non-numeric first, second or sixth fields throw NumberFormatException.
        if (fields.length < 6) {
            throw new IllegalArgumentException("Wrong number of fields.");
        } else {
            LicenseResponse lr = new LicenseResponse();
            lr.payload = payload;
            lr.protocolVersion = Integer.parseInt(fields[0]);
            lr.retryCount = Integer.parseInt(fields[1]);
            lr.signedData = fields[2];
            lr.signature = fields[3];
            lr.userId = fields[4];
            lr.timestamp = Long.parseLong(fields[5]);
            return lr;
        }
    }

    @Override
    public final String toString() {
        // The payload is left out.
        return TextUtils.join("|", new Object[]{this.protocolVersion, this.retryCount, this.signedData, this.signature, this.userId, this.timestamp});
    }
}
