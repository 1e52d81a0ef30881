// Stand-in for the Play Billing library's log event: one billing operation and why it ended as it
// did. q0 builds a failure event, y0 a success event.
package n4;

import billing.client.BillingResult;

public final class d_2 {
    public final int reason;
    public final int operation;
    public final BillingResult result;

    private d_2(int reason, int operation, BillingResult result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    public static d_2 q0(int reason, int operation, BillingResult result) {
        return new d_2(reason, operation, result);
    }

    public static d_2 y0(int operation) {
        return new d_2(0, operation, null);
    }

    @Override
    public String toString() {
        return "operation " + operation + ", reason " + reason
                + (result == null ? "" : ", code " + result.responseCode + " " + result.debugMessage);
    }
}
