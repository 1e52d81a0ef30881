// Stand-in for the Play Billing library's BillingClientStateListener: told once the connection to
// the store is set up.
package v0;

import billing.client.BillingResult;

public interface m0_2 {
    /**
     * Only the setup callback is declared, while Play Billing's listener also has
     * onBillingServiceDisconnected.
     */
    void b(BillingResult result);
}
