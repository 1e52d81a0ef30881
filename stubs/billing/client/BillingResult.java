// Stand-in for the Play Billing library's BillingResult: one answer of the billing service, a
// response code and a debug message. newBuilder() hands out a mutable result that build() finishes.
package billing.client;

public final class BillingResult {
    public int responseCode;
    public String debugMessage = "";

    public static BillingResult newBuilder() {
        return new BillingResult();
    }

    /**
     * Returns this same mutable object, unlike the Play Billing library, whose newBuilder() gives
     * a separate Builder that makes a new BillingResult.
     */
    public BillingResult build() {
        return this;
    }
}
