/*
 * Holds the views of one in-app product row and starts a purchase when the row is clicked while
 * its switch is on for a product whose hasAccess() is false. The click path first checks the
 * connection of the shared BillingManager and the product's SkuDetails. It then validates the
 * details list and fills a BillingExtras, and checks the capability flags of the BillingClientImpl
 * in a fixed order. Each refusal records an event, posts a failure result and stops. If every
 * check passes, it builds a request Bundle, waits up to 5000 ms for the response and starts
 * ProxyBillingActivity with the returned BUY_INTENT.
 */
package app.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.j_2;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.b_2;
import com.google.android.gms.internal.play_billing.o2_2;
import com.google.android.gms.internal.play_billing.q2_2;
import com.google.android.gms.internal.play_billing.s_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.billing.SkuPurchase;
import app.settings.AppConfig;
import app.settings.ProductCatalog;
import billing.client.BillingClientImpl;
import billing.client.BillingExtras;
import billing.client.BillingManager;
import billing.client.BillingResult;
import billing.client.BillingResultConstants;
import billing.client.BillingTask;
import billing.client.ServiceBundleCall;
import app.util.BillingEventFactory;
import app.util.PathUtils;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

public final class PurchaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView detailView;
    public final SwitchCompat switchView;
    /**
     * Assigned from outside the constructor; onClick reads it without a null check for
     * hasAccess(), its skuDetails and as the item to buy, so it must be set before the row can be
     * clicked.
     */
    public SkuPurchase product;
    public final TextView priceView;
    public final TextView subscriptionView;
    public final TextView titleView;

    /**
     * Looks up the four text views and the switch by id, then registers this holder as the click
     * listener of the row view so that clicks on the row reach onClick.
     */
    public PurchaseViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.in_app_title_text_view);
        this.detailView = (TextView) view.findViewById(R.id.in_app_detail_text_view);
        this.subscriptionView = (TextView) view.findViewById(R.id.in_app_subscription_text_view);
        this.priceView = (TextView) view.findViewById(R.id.in_app_price_text_view);
        SwitchCompat toggle = (SwitchCompat) view.findViewById(R.id.in_app_switch);
        this.switchView = toggle;
        view.setOnClickListener(this);
    }

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void onClick(View view) {
        SwitchCompat switchView = this.switchView;

        // The switch state from before this click is kept, then the switch is reset to match
        // product.hasAccess(). After any click, an owned product shows on and an unowned one shows
        // off.
        boolean oldChecked = switchView.isChecked();
        switchView.setChecked(product.hasAccess());
        // The purchase starts only when the switch was on before the click and the product still
        // lacks access. For example, oldChecked false, or hasAccess() true, ends the click after
        // the switch reset.
        if (oldChecked == true && product.hasAccess() == false) {
            // initLicense() runs before licenseManager is read, in the same order InAppFragment
            // uses.
            AppConfig.initLicense();
            ProductCatalog catalog = AppConfig.licenseManager;
            // This local copy shadows the field for the rest of the method.
            SkuPurchase product = this.product;

            // The catalog's BillingManager is shared; its billingClient field supplies the
            // BillingClientImpl used for every later capability check.
            BillingManager billingClient = catalog.billingClient;

            // When billingClient.connected is false, the user gets the internet-problem message
            // and billingClient.connect() is called, and no purchase flow starts.
            if (!billingClient.connected) {
                AppConfig.showMessageDialog(AppConfig.activity.getString(R.string.in_app), AppConfig.activity.getString(R.string.internet_problem));
                billingClient.connect();

            } else if (product.skuDetails == null) {
                // Without SkuDetails there is nothing to build a request from, so the user sees
                // the Purchase_not_available message instead.
                AppConfig.showMessageDialog(AppConfig.activity.getString(R.string.in_app), AppConfig.activity.getString(R.string.Purchase_not_available));

            } else {
                // The request list holds exactly one entry, product.skuDetails, which the branch
                // above has shown to be non-null; firstDetails later relies on this.
                ArrayList<SkuDetails> paramsInList = new ArrayList<>();
                paramsInList.add(product.skuDetails);

                if (!(!paramsInList.isEmpty())) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                if ((!paramsInList.isEmpty()) == false) {
                    throw null;
                }

                // A null entry is rejected before any of its fields are read.
                if (paramsInList.contains(null)) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }

                // Multi-item rule: every entry must match the first one's type and packageName,
                // except that play_pass_subs on either side skips the comparison; a one-entry list
                // skips this block.
                if (paramsInList.size() > 1) {
                    Object firstSku = paramsInList.get(0);
                    String firstType = ((SkuDetails) firstSku).a();
                    for (int i = 0; i < paramsInList.size(); i++) {
                        if (!firstType.equals("play_pass_subs") && !((SkuDetails) paramsInList.get(i)).a().equals("play_pass_subs") && !firstType.equals(((SkuDetails) paramsInList.get(i)).a())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackageName = ((SkuDetails) firstSku).b.optString("packageName");
                    for (int i = 0; i < paramsInList.size(); i++) {
                        if (!firstType.equals("play_pass_subs") && !((SkuDetails) paramsInList.get(i)).a().equals("play_pass_subs") && !firstPackageName.equals(((SkuDetails) paramsInList.get(i)).b.optString("packageName"))) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }

                BillingExtras billingExtras = new BillingExtras();
                // hasPackageName is true when the first details carry a non-empty packageName
                // value, and that alone is enough to make hasExtraParams true later.
                billingExtras.hasPackageName = paramsInList.isEmpty() ? false : !((SkuDetails) paramsInList.get(0)).b.optString("packageName").isEmpty();
                billingExtras.accountId = null;
                billingExtras.obfuscatedProfileId = null;

                boolean hasOldSku = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? false : true;

                boolean hasExternalTransactionId = TextUtils.isEmpty(null) ? false : true;

                if (hasOldSku && hasExternalTransactionId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }

                q.f_2 updateParams = new q.f_2(null);

                updateParams.e = null;
                updateParams.c = 0;
                updateParams.d = 0;
                updateParams.f = null;

                // Together with the null account and profile ids, these zero and null fields leave
                // hasPackageName and isOfferPersonalized (false here) as the only inputs that can
                // make hasExtraParams true.
                billingExtras.prorationParams = updateParams;
                billingExtras.skuDetailsList = new ArrayList<>(paramsInList);
                billingExtras.isOfferPersonalized = false;
                o2_2 emptyList = q2_2.d;
                q2_2 emptySkuList = b_2.g;

                // skuList is read later as productParamsList; when it is non-empty, both the
                // ProductDetails capability check and the choice of apiVersion 17 depend on it.
                billingExtras.skuList = emptySkuList;
                BillingClientImpl impl = billingClient.billingClient;
                Activity activity = AppConfig.activity;


                BillingResult build;
                // When impl.a() is false the flow takes ERROR and does not return inside this
                // branch. Instead, the result is posted by the Thread.interrupted() check at the
                // end of the method, because every path in the else branch returns before reaching
                // it.
                if (!impl.a()) {
                    build = BillingResultConstants.ERROR;
                    impl.eventListener.l(BillingEventFactory.createEvent(2, 2, build));

                } else {
                    // Working copy of the details list: its first entry supplies productId and
                    // skuType, and any entries after the first become additionalSkus.
                    ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll(billingExtras.skuDetailsList);
                    q2_2 productParamsList = billingExtras.skuList;
                    SkuDetails firstDetails = skuDetailsList.isEmpty() ? null : skuDetailsList.iterator().next();
                    Iterator productParamsIterator = productParamsList.iterator();
                    PathUtils.checkNotNull(productParamsIterator.hasNext() ? productParamsIterator.next() : null);
                    // firstDetails is non-null here because the list holds the one checked
                    // SkuDetails; productId and skuType feed both BillingTask and
                    // ServiceBundleCall.
                    String productId = firstDetails.b.optString("productId");
                    String skuType = firstDetails.a();
                    // Each rejection below follows one pattern: log, record through
                    // impl.eventListener.l, post the result with impl.c.post, then return.
                    // Thread.interrupted() also clears the thread's interrupt flag, so the post
                    // is skipped once and the flag is consumed.
                    if (skuType.equals("subs")) {
                        // Only details of type subs face this check; other types go straight on to
                        // the extra-params check.
                        if (!impl.i) {
                            s_2.e("BillingClient", "Current client doesn't support subscriptions.");

                            BillingResult subscriptionsResult = BillingResultConstants.FEATURE_NOT_SUPPORTED;
                            impl.eventListener.l(BillingEventFactory.createEvent(9, 2, subscriptionsResult));
                            build = subscriptionsResult;
                            if (!Thread.interrupted()) {
                                impl.c.post(new j_2(impl, build, 14));
                            }
                            return;
                        }
                    }

                    // hasExtraParams is false only when every optional field is unset. For
                    // example, a first details with packageName set makes hasPackageName true, so
                    // hasExtraParams is true and the request needs impl.k or is refused with
                    // EXTRA_PARAMS_NOT_SUPPORTED.
                    boolean hasExtraParams = billingExtras.accountId == null && billingExtras.obfuscatedProfileId == null && billingExtras.prorationParams.f == null && billingExtras.prorationParams.c == 0 && billingExtras.prorationParams.d == 0 && !billingExtras.hasPackageName && !billingExtras.isOfferPersonalized ? false : true;

                    if (hasExtraParams) {
                        if (!impl.k) {
                            s_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");

                            BillingResult extraParamsResult = BillingResultConstants.EXTRA_PARAMS_NOT_SUPPORTED;
                            impl.eventListener.l(BillingEventFactory.createEvent(18, 2, extraParamsResult));
                            build = extraParamsResult;
                            if (!Thread.interrupted()) {
                                impl.c.post(new j_2(impl, build, 14));
                            }
                            return;
                        }
                    }

                    // Refuses lists of two or more SkuDetails when impl.p is false; a one-entry
                    // list passes.
                    if (skuDetailsList.size() > 1 && !impl.p) {
                        s_2.e("BillingClient", "Current client doesn't support multi-item purchases.");

                        BillingResult multiItemResult = BillingResultConstants.MULTI_ITEM_NOT_SUPPORTED;

                        impl.eventListener.l(BillingEventFactory.createEvent(19, 2, multiItemResult));
                        build = multiItemResult;
                        if (!Thread.interrupted()) {
                            impl.c.post(new j_2(impl, build, 14));
                        }
                        return;
                    }

                    // Refuses a non-empty skuList when impl.q is false, before any request object
                    // is built.
                    if (!productParamsList.isEmpty() && !impl.q) {
                        s_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");

                        BillingResult productDetailsResult = BillingResultConstants.PRODUCT_DETAILS_NOT_SUPPORTED;

                        impl.eventListener.l(BillingEventFactory.createEvent(20, 2, productDetailsResult));
                        build = productDetailsResult;
                        if (!Thread.interrupted()) {
                            impl.c.post(new j_2(impl, build, 14));
                        }
                        return;
                    }

                    // serviceBundleCall becomes a BillingTask when impl.k is false, or otherwise a
                    // ServiceBundleCall built from the extra-parameter Bundle; either one is then
                    // submitted through impl.h.
                    Callable serviceBundleCall;

                    int offerTypeFlag;

                    if (!impl.k) {
                        // Reaching here with impl.k false means hasExtraParams was false, because
                        // the extra-params check returns otherwise; the plain BillingTask
                        // therefore gets only productId, skuType and the value 2.
                        serviceBundleCall = new BillingTask(impl, productId, skuType, 2);

                    } else {
                        boolean pendingPurchases = impl.l;
                        boolean alternativeBilling = impl.s;
                        // Scalar keys are put only when their value is non-empty, non-zero or
                        // true, so an unset option leaves no key in the Bundle.
                        Bundle extraParams = new Bundle();
                        extraParams.putString("playBillingLibraryVersion", impl.playBillingLibraryVersion);
                        // prorationMode takes d when it is non-zero and c otherwise; with both 0,
                        // as set in this method, the key is left out.
                        if (billingExtras.prorationParams.d != 0) {
                            extraParams.putInt("prorationMode", billingExtras.prorationParams.d);

                        } else if (billingExtras.prorationParams.c != 0) {
                            extraParams.putInt("prorationMode", billingExtras.prorationParams.c);
                        }
                        if (!TextUtils.isEmpty(billingExtras.accountId)) {
                            extraParams.putString("accountId", billingExtras.accountId);
                        }
                        if (!TextUtils.isEmpty(billingExtras.obfuscatedProfileId)) {
                            extraParams.putString("obfuscatedProfileId", billingExtras.obfuscatedProfileId);
                        }
                        if (billingExtras.isOfferPersonalized) {
                            extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                        }
                        if (!TextUtils.isEmpty((String) billingExtras.prorationParams.e)) {
                            extraParams.putString("oldSkuPurchaseToken", (String) billingExtras.prorationParams.e);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            extraParams.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty((String) billingExtras.prorationParams.f)) {
                            extraParams.putString("originalExternalTransactionId", (String) billingExtras.prorationParams.f);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            extraParams.putString("paymentsPurchaseParams", null);
                        }
                        if (pendingPurchases) {
                            extraParams.putBoolean("enablePendingPurchases", true);
                        }
                        if (alternativeBilling) {
                            extraParams.putBoolean("enableAlternativeBilling", true);
                        }
                        // With SkuDetails present, per-item fields are gathered from them;
                        // otherwise the branch below works from skuList.
                        if (!skuDetailsList.isEmpty()) {

                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> offerIds = new ArrayList<>();
                            ArrayList<Integer> offerTypes = new ArrayList<>();
                            ArrayList<String> serializedDocIds = new ArrayList<>();
                            int hasOfferType = 0;
                            boolean hasOfferIdToken = false;
                            boolean hasOfferId = false;
                            boolean hasSerializedDocId = false;

                            // Each pass appends one entry per details to offerIdTokens, offerIds,
                            // offerTypes and serializedDocIds, empty values included, so index i
                            // in each list belongs to the i-th SKU; skuDetailsTokens skips empty
                            // tokens instead.
                            Iterator it = skuDetailsList.iterator();
                            while (true) {
                                // offerTypeFlag is reset to 1 at the top of every pass and cleared
                                // only for offer_type 0, so hasOfferType ends as 1 when any SKU
                                // has a non-zero type. For example, types [0, 2] give flags 0 then
                                // 1, so hasOfferType is 1.
                                offerTypeFlag = 1;
                                if (!it.hasNext()) {
                                    break;

                                }
                                SkuDetails skuDetails = (SkuDetails) it.next();
                                if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
                                    skuDetailsTokens.add(skuDetails.b.optString("skuDetailsToken"));
                                }
                                // Falls back to the offer_id_token key when the offerIdToken key
                                // is empty.
                                String offerIdToken = skuDetails.b.optString("offerIdToken");
                                if (offerIdToken.isEmpty()) {
                                    offerIdToken = skuDetails.b.optString("offer_id_token");
                                }
                                String offerId = skuDetails.b.optString("offer_id");
                                int offerType = skuDetails.b.optInt("offer_type");
                                String serializedDocId = skuDetails.b.optString("serializedDocid");
                                offerIdTokens.add(offerIdToken);
                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                offerTypes.add(Integer.valueOf(offerType));
                                if (offerType == 0) {
                                    offerTypeFlag = 0;
                                }
                                hasOfferType |= offerTypeFlag;
                                hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                serializedDocIds.add(serializedDocId);
                            }
                            // Each list key is added only when at least one entry is non-empty,
                            // yet the list that is added keeps its empty entries so its positions
                            // still line up with the SKUs.
                            if (!skuDetailsTokens.isEmpty()) {
                                extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (hasOfferIdToken) {
                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            }
                            if (hasOfferId) {
                                extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                            }
                            if (hasOfferType != 0) {
                                extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                            }
                            if (hasSerializedDocId) {
                                extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                            }
                            // The first SKU travels as productId and skuType, and the rest go out
                            // as parallel lists; for example, three SKUs give two additionalSkus
                            // and two additionalSkuTypes.
                            if (skuDetailsList.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                for (int i = 1; i < skuDetailsList.size(); i++) {
                                    additionalSkus.add(((SkuDetails) skuDetailsList.get(i)).b.optString("productId"));
                                    additionalSkuTypes.add(((SkuDetails) skuDetailsList.get(i)).a());
                                }
                                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        } else {


                            ArrayList<String> productIds = new ArrayList<>(productParamsList.size() - 1);
                            ArrayList<String> productTypes = new ArrayList<>(productParamsList.size() - 1);
                            ArrayList<String> detailsTokens = new ArrayList<>();
                            ArrayList<String> serializedDocIdList = new ArrayList<>();
                            ArrayList<String> offerIdTokenList = new ArrayList<>();
                            if (productParamsList.size() > 0) {
                                PathUtils.checkNotNull(productParamsList.get(0));
                                throw null;

                            }
                            // In this branch SKU_OFFER_ID_TOKEN_LIST is put even when it is empty,
                            // so the check below then rests on impl.n alone.
                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokenList);
                            if (!detailsTokens.isEmpty()) {
                                extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                            }
                            if (!serializedDocIdList.isEmpty()) {
                                extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIdList);
                            }
                            if (!productIds.isEmpty()) {
                                extraParams.putStringArrayList("additionalSkus", productIds);
                                extraParams.putStringArrayList("additionalSkuTypes", productTypes);
                            }
                        }
                        // This check runs only after the Bundle is filled because it tests for the
                        // SKU_OFFER_ID_TOKEN_LIST key, which the details branch adds only when
                        // some SKU has an offer id token.
                        if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !impl.n) {
                            BillingResult offerIdResult = BillingResultConstants.OFFER_ID_NOT_SUPPORTED;

                            impl.eventListener.l(BillingEventFactory.createEvent(21, 2, offerIdResult));
                            build = offerIdResult;
                            if (!Thread.interrupted()) {
                                impl.c.post(new j_2(impl, build, 14));
                            }
                            return;
                        }
                        // hasSkuPackageName records whether skuPackageName went into the Bundle
                        // and is one input to the apiVersion choice.
                        boolean hasSkuPackageName = false;
                        if (!TextUtils.isEmpty(firstDetails.b.optString("packageName"))) {
                            extraParams.putString("skuPackageName", firstDetails.b.optString("packageName"));
                            hasSkuPackageName = true;
                        }

                        if (!TextUtils.isEmpty(null)) {
                            extraParams.putString("accountName", null);
                        }

                        // The proxy package comes from the current activity's launching intent.
                        // Its versionName is looked up through the PackageManager of impl.context,
                        // and an unknown package stores the text package not found instead of
                        // failing the purchase.
                        Intent intent = activity.getIntent();
                        if (intent != null) {
                            if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                extraParams.putString("proxyPackage", stringExtra);
                                try {
                                    extraParams.putString("proxyPackageVersion", impl.context.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {


                                    extraParams.putString("proxyPackageVersion", "package not found");
                                }
                            }
                        } else {
                            s_2.e("BillingClient", "Activity's intent is null.");
                        }
                        // API version requested from the billing service, highest supported feature first
                        int apiVersion = impl.q && !productParamsList.isEmpty() ? 17 : impl.o && hasSkuPackageName ? 15 : impl.l ? 9 : 6;
                        // For example, with impl.q false, impl.o true and a packageName on the
                        // first details, apiVersion is 15; with impl.o false and impl.l true, it
                        // is 9.
                        serviceBundleCall = new ServiceBundleCall(impl, apiVersion, productId, skuType, billingExtras, extraParams);
                    }
                    // The Future from impl.h is awaited for at most 5000 ms. A TimeoutException or
                    // CancellationException ends the flow with SERVICE_TIMEOUT, and any other
                    // exception ends it with ERROR; each is recorded and posted like the earlier
                    // refusals.
                    Future future = impl.h(serviceBundleCall, 5000L, null, impl.c);
                    try {
                        try {
                            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            // responseCode and debugMessage come from the returned Bundle; any
                            // code other than 0 is copied with its message into a new
                            // BillingResult that is recorded and posted.
                            int responseCode = s_2.a("BillingClient", buyIntentBundle);
                            String debugMessage = s_2.c("BillingClient", buyIntentBundle);
                            if (responseCode != 0) {
                                s_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);


                                BillingResult resultBuilder = BillingResult.newBuilder();

                                resultBuilder.responseCode = responseCode;
                                resultBuilder.debugMessage = debugMessage;
                                build = resultBuilder.build();
                                impl.eventListener.l(BillingEventFactory.createEvent(3, 2, build));
                                if (!Thread.interrupted()) {
                                    impl.c.post(new j_2(impl, build, 14));
                                }
                                return;
                            }
                            // On success, the BUY_INTENT PendingIntent from the Bundle is wrapped
                            // in an Intent for ProxyBillingActivity and started from
                            // AppConfig.activity; this path returns without posting a result.
                            Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                            buyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                            activity.startActivity(buyIntent);
                            build = BillingResultConstants.OK;
                            return;
                        } catch (TimeoutException e) {
                            s_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                            build = BillingResultConstants.SERVICE_TIMEOUT;
                            impl.eventListener.l(BillingEventFactory.createEvent(4, 2, build));
                            if (!Thread.interrupted()) {
                                impl.c.post(new j_2(impl, build, 14));
                            }
                            return;
                        }
                    } catch (CancellationException e) {
                        s_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                        build = BillingResultConstants.SERVICE_TIMEOUT;
                        impl.eventListener.l(BillingEventFactory.createEvent(4, 2, build));
                        if (!Thread.interrupted()) {
                            impl.c.post(new j_2(impl, build, 14));
                        }
                        return;
                    } catch (Exception e) {
                        s_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                        build = BillingResultConstants.ERROR;
                        impl.eventListener.l(BillingEventFactory.createEvent(5, 2, build));
                        if (!Thread.interrupted()) {
                            impl.c.post(new j_2(impl, build, 14));
                            return;
                        }
                        return;
                    }
                }

                // Reached only from the branch where impl.a() was false, after the ERROR event was
                // recorded.
                if (!Thread.interrupted()) {
                    impl.c.post(new j_2(impl, build, 14));
                }
            }
        }
    }
}
