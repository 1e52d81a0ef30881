// Stand-in for the Play Billing library's shared results. The codes are the library's public
// response codes; callers compare some of these instances by reference.
package billing.client;

public final class BillingResultConstants {
    public static final BillingResult OK = make(0, "");
    public static final BillingResult ERROR = make(6, "An internal error occurred.");
    public static final BillingResult FATAL_ERROR = make(6, "An internal error occurred.");
    public static final BillingResult SERVICE_DISCONNECTED = make(-1, "Service connection is disconnected.");
    public static final BillingResult SERVICE_TIMEOUT = make(-3, "Timeout communicating with service.");
    public static final BillingResult FEATURE_NOT_SUPPORTED = make(-2, "Client does not support subscriptions.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = make(-2, "Client does not support extra params.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = make(-2, "Client does not support multi-item purchases.");
    public static final BillingResult PRODUCT_DETAILS_NOT_SUPPORTED = make(-2, "Client does not support ProductDetails.");
    public static final BillingResult OFFER_ID_NOT_SUPPORTED = make(-2, "Client does not support offer_id_token.");

    private static BillingResult make(int code, String message) {
        BillingResult result = BillingResult.newBuilder();
        result.responseCode = code;
        result.debugMessage = message;
        return result.build();
    }
}
