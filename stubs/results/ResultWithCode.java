// Stand-in for the Play Billing library's pair of a result and the log reason that goes with it.
package results;

import billing.client.BillingResult;

public final class ResultWithCode {
    public final BillingResult billingResult;
    public final int responseCode;

    public ResultWithCode(BillingResult billingResult, int responseCode) {
        this.billingResult = billingResult;
        this.responseCode = responseCode;
    }
}
