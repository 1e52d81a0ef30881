// Stand-in for the Play Billing library's SkuDetailsParams and its builder: a product type (a) and
// the product ids (b) to ask the store about.
package u1;

import java.util.ArrayList;

public final class g_2 {
    public String a;
    public ArrayList<String> b;

    /**
     * Returns this same builder with no checks, unlike Play Billing's build(), which throws when
     * the type or list is unset.
     */
    public final g_2 a() {
        return this;
    }
}
