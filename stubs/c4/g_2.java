// Stand-in for the licensing library's policy: it keeps the last answer of the licensing service,
// obfuscated, in the app's preferences; only a cached licensed answer allows use.
package c4;

import android.content.Context;
import android.content.SharedPreferences;

import policy.LicensePolicy;

public final class g_2 implements LicensePolicy {
    private final SharedPreferences prefs;
    private final a_2 obfuscator;

    public g_2(Context context, a_2 obfuscator) {
        this.prefs = context.getSharedPreferences("licence_policy", Context.MODE_PRIVATE);
        this.obfuscator = obfuscator;
    }

    // True when the cached last answer is a licence; the cache is empty until a check is answered.
    @Override
    public boolean a() {
        String last = prefs.getString("lastResponse", null);
        return last != null && obfuscator.b(last).equals(String.valueOf(LICENSED));
    }

    @Override
    public void b(int responseCode) {
        prefs.edit().putString("lastResponse", obfuscator.a(String.valueOf(responseCode))).apply();
    }
}
