// Stand-in for the Play Billing library's SkuDetailsResponseListener: gets the store's product
// details, or null when the query failed.
package u1;

import java.util.ArrayList;

public interface h_2 {
    /**
     * Gets only the list, unlike Play Billing's listener, which also gets a BillingResult.
     */
    void a(ArrayList list);
}
