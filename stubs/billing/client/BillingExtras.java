// Stand-in for the Play Billing library's purchase-flow parameters (BillingFlowParams): the
// values PurchaseViewHolder sets before it builds a buy request.
package billing.client;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.q2_2;

import java.util.ArrayList;

public final class BillingExtras {
    public boolean hasPackageName;
    public String accountId;
    public String obfuscatedProfileId;
    public q.f_2 prorationParams;
    public ArrayList<SkuDetails> skuDetailsList;
    public boolean isOfferPersonalized;
    public q2_2 skuList;
}
