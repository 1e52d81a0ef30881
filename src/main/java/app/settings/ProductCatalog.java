/*
 * Keeps the purchasable products, their store details and the rules that decide whether paid
 * content stays locked. The constructor builds the product list and picks out five entries by
 * position. It then creates and connects a BillingManager that is given this catalog. Billing
 * callbacks later read productIds() and feed query results back through applyDetails.
 * shouldShowPaywall combines build flags, owned products, the product matching AppConfig.currentId
 * and the device region from isRussianRegion.
 */
package app.settings;

import android.database.Cursor;
import android.telephony.TelephonyManager;

import com.android.billingclient.api.SkuDetails;

import app.billing.SkuPurchase;
import app.database.DatabaseUpdater;
import app.ui.DialogActionListener;

import billing.client.BillingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

public final class ProductCatalog {
    /**
     * Created by the constructor and handed this catalog, which billing callbacks reach through
     * BillingManager.productCatalog.
     */
    public BillingManager billingClient;
    /**
     * Seventeen SkuPurchase entries in a fixed order; the named fields below point into it by
     * index.
     */
    public final ArrayList products;
    public final SkuPurchase fullVersionProduct;
    public final SkuPurchase monthSubscription;
    public final SkuPurchase quarterSubscription;
    public final SkuPurchase copyAbilityProduct;
    public final SkuPurchase unlockTopicsProduct;
    public int sampleType = 2;

    public ProductCatalog() {
        // The order matters. Index 0 is the full version, 1 and 2 are the two subscriptions, 3 to
        // 14 are the language products numbered 1 to 12, 15 is copy ability and 16 is unlock
        // topics. Only the full version, subscription, copy-ability and unlock-topics SKUs take
        // AppConfig.getProductSuffix(). The language numbers match the cases in
        // showSampleQuestion.
        ArrayList arrayList = new ArrayList(Arrays.asList(new SkuPurchase[]{new SkuPurchase("ru.devstudio.code_samples" + AppConfig.getProductSuffix() + ".full_version", AppConfig.getStringRes(R.string.full_version_title), AppConfig.getStringRes(R.string.full_version_desc), 2.99d, false), new SkuPurchase("ru.devstudio.code_samples" + AppConfig.getProductSuffix() + ".full_version_subscription_1", AppConfig.getStringRes(R.string.full_version_title), AppConfig.getStringRes(R.string.full_version_desc_1month), 0.99d, true), new SkuPurchase("ru.devstudio.code_samples" + AppConfig.getProductSuffix() + ".full_version_subscription_3", AppConfig.getStringRes(R.string.full_version_title), AppConfig.getStringRes(R.string.full_version_desc_3month), 1.99d, true), new SkuPurchase("ru.devstudio.code_samples.swift_samples", AppConfig.getStringRes(R.string.swift_samples_title), AppConfig.getStringRes(R.string.swift_samples_desc), 1), new SkuPurchase("ru.devstudio.code_samples.java_samples", AppConfig.getStringRes(R.string.java_samples_title), AppConfig.getStringRes(R.string.java_samples_desc), 2), new SkuPurchase("ru.devstudio.code_samples.csharp_samples", AppConfig.getStringRes(R.string.csharp_samples_title), AppConfig.getStringRes(R.string.csharp_samples_desc), 3), new SkuPurchase("ru.devstudio.code_samples.objective_c_samples", AppConfig.getStringRes(R.string.obj_c_samples_title), AppConfig.getStringRes(R.string.obj_c_samples_desc), 4), new SkuPurchase("ru.devstudio.code_samples.cplus_samples", AppConfig.getStringRes(R.string.cplus_samples_title), AppConfig.getStringRes(R.string.cplus_samples_desc), 5), new SkuPurchase("ru.devstudio.code_samples.python_samples", AppConfig.getStringRes(R.string.python_samples_title), AppConfig.getStringRes(R.string.python_samples_desc), 6), new SkuPurchase("ru.devstudio.code_samples.java_script_samples", AppConfig.getStringRes(R.string.java_script_samples_title), AppConfig.getStringRes(R.string.java_script_samples_desc), 7), new SkuPurchase("ru.devstudio.code_samples.golang_samples", AppConfig.getStringRes(R.string.golang_samples_title), AppConfig.getStringRes(R.string.golang_samples_desc), 8), new SkuPurchase("ru.devstudio.code_samples.kotlin_samples", AppConfig.getStringRes(R.string.kotlin_samples_title), AppConfig.getStringRes(R.string.kotlin_samples_desc), 9), new SkuPurchase("ru.devstudio.code_samples.php_samples", AppConfig.getStringRes(R.string.php_samples_title), AppConfig.getStringRes(R.string.php_samples_desc), 10), new SkuPurchase("ru.devstudio.code_samples.ruby_samples", AppConfig.getStringRes(R.string.ruby_samples_title), AppConfig.getStringRes(R.string.ruby_samples_desc), 11), new SkuPurchase("ru.devstudio.code_samples.sql_samples", AppConfig.getStringRes(R.string.sql_samples_title), AppConfig.getStringRes(R.string.sql_samples_desc), 12), new SkuPurchase("ru.devstudio.code_samples" + AppConfig.getProductSuffix() + ".code_copy_ability", AppConfig.getStringRes(R.string.copy_ability_title), AppConfig.getStringRes(R.string.copy_ability_desc), 0.99d, false), new SkuPurchase("ru.devstudio.code_samples" + AppConfig.getProductSuffix() + ".unlock_topics", AppConfig.activity.getString(R.string.unlock_topics_title), AppConfig.activity.getString(R.string.unlock_topics_desc), 0.99d, false)}));
        this.products = arrayList;
        // These indices must follow the list above; inserting a product before index 16 would
        // leave these fields pointing at the wrong entries.
        this.fullVersionProduct = (SkuPurchase) arrayList.get(0);
        this.monthSubscription = (SkuPurchase) arrayList.get(1);
        this.quarterSubscription = (SkuPurchase) arrayList.get(2);
        this.copyAbilityProduct = (SkuPurchase) arrayList.get(15);
        this.unlockTopicsProduct = (SkuPurchase) arrayList.get(16);
        if (AppConfig.detectProductType() != CodeLanguage.Universal) {
            Cursor rawQuery = DatabaseUpdater.getDatabaseHandle().getDatabase().rawQuery("select count(*) from topic where   topic.need_pay <> 0", (String[]) null);
            rawQuery.moveToFirst();
            rawQuery.getInt(0);
            rawQuery.close();
        }
        // The field starts null, so this always creates the manager. connect() runs last so that
        // the product list is complete before any billing callback asks for productIds().
        if (this.billingClient == null) {
            this.billingClient = new BillingManager(this);
        }
        this.billingClient.connect();
    }

    /**
     * Picks a purchase prompt for a language number and shows it in a confirm dialog with
     * DialogActionListener(3). Outside the Universal product every number gets the generic
     * pay-topic text. In Universal, 1 to 12 select a language prompt: for example, 6 gives the
     * Python question, and any other number shows an empty message.
     */
    public static void showSampleQuestion(int i) {
        String str;
        if (AppConfig.detectProductType() != CodeLanguage.Universal) {
            str = AppConfig.getStringRes(R.string.pay_topic_question);
        } else {
            switch (i) {
                case 1:
                    str = AppConfig.getStringRes(R.string.swift_samples_question);
                    break;
                case 2:
                    str = AppConfig.getStringRes(R.string.java_samples_question);
                    break;
                case 3:
                    str = AppConfig.getStringRes(R.string.csharp_samples_question);
                    break;
                case 4:
                    str = AppConfig.getStringRes(R.string.obj_c_samples_question);
                    break;
                case 5:
                    str = AppConfig.getStringRes(R.string.cplus_samples_question);
                    break;
                case 6:
                    str = AppConfig.getStringRes(R.string.python_samples_question);
                    break;
                case 7:
                    str = AppConfig.getStringRes(R.string.java_script_samples_question);
                    break;
                case 8:
                    str = AppConfig.getStringRes(R.string.golang_samples_question);
                    break;
                case 9:
                    str = AppConfig.getStringRes(R.string.kotlin_samples_question);
                    break;
                case 10:
                    str = AppConfig.getStringRes(R.string.php_samples_question);
                    break;
                case 11:
                    str = AppConfig.getStringRes(R.string.ruby_samples_question);
                    break;
                case 12:
                    str = AppConfig.getStringRes(R.string.sql_samples_question);
                    break;
                default:
                    str = "";
                    break;
            }
        }
        AppConfig.showConfirmDialog(str, new DialogActionListener(3), null);
    }

    /**
     * The outer test passes when the build is not free or the paywall is allowed, isAnyOwned() is
     * false and unlock topics grants no access. Example: a paid build with nothing owned, region
     * "us" and no accessible product whose purchaseState equals currentId gives true; the same
     * case with region "ru" gives false.
     */
    public final boolean shouldShowPaywall() {
        boolean isFreeBuild = AppConfig.isFreeBuild();
        boolean showPaywall = false;
        if ((!isFreeBuild || PurchaseUtils.isPaywallAllowed()) && !isAnyOwned() && !this.unlockTopicsProduct.hasAccess()) {
            int currentId = AppConfig.currentId;
            boolean languageOwned = false;
            // Scans every product without stopping early; any accessible product whose
            // purchaseState equals currentId marks the current language as owned.
            Iterator it = this.products.iterator();
            while (it.hasNext()) {
                SkuPurchase skuPurchase = (SkuPurchase) it.next();
                if (skuPurchase.purchaseState == currentId && skuPurchase.hasAccess()) {
                    languageOwned = true;
                }
            }
            // With isAnyOwned() false, as the outer test required, the paywall shows exactly when
            // languageOwned is false and the region check fails. isRussianRegion() runs twice
            // here, rereading the device country each time.
            boolean unlocked = isRussianRegion() || isAnyOwned() || languageOwned;
            if (!unlocked && !isRussianRegion()) {
                showPaywall = true;
            }
        }
        return showPaywall;
    }

    /**
     * Attaches store details to catalog products by matching each detail's productId string
     * against the product's sku. A null or empty list changes nothing, and null entries are
     * skipped. Products with no match keep their earlier details, and if two details share an id
     * the later one wins.
     */
    public final void applyDetails(ArrayList arrayList) {
        if (arrayList != null && arrayList.size() != 0) {
            Iterator it = this.products.iterator();
            while (it.hasNext()) {
                SkuPurchase skuPurchase = (SkuPurchase) it.next();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    SkuDetails skuDetails = (SkuDetails) it2.next();
                    if (skuDetails == null) {
                        continue;
                    }
                    String optString = skuDetails.b.optString("productId");
                    if (skuPurchase.sku.equals(optString)) {
                        skuPurchase.skuDetails = skuDetails;
                    }
                }
            }
        }
    }

    /**
     * Takes the country string from the first non-empty of three sources: the network country ISO,
     * then the resource configuration locale's country, then the default Locale's full string.
     * Matching is by substring after lowercasing, so "RU" and "BE" give true, "US" gives false,
     * and a fallback such as "ru_RU" also matches.
     */
    public static boolean isRussianRegion() {
        String str;
        TelephonyManager telephonyManager = (TelephonyManager) AppConfig.activity.getSystemService("phone");
        if (telephonyManager != null) {
            str = telephonyManager.getNetworkCountryIso();
        } else {
            str = "";
        }
        if (str.equals("")) {
            str = AppConfig.activity.getResources().getConfiguration().locale.getCountry();
        }
        if (str.equals("")) {
            str = Locale.getDefault().toString();
        }
        if (str.toLowerCase().contains("ru") || str.toLowerCase().contains("be")) {
            return true;
        }
        return false;
    }

    /**
     * Linear search by exact sku; returns the first match, or null when no product has that sku.
     */
    public final SkuPurchase findProduct(String str) {
        Iterator it = this.products.iterator();
        while (it.hasNext()) {
            SkuPurchase skuPurchase = (SkuPurchase) it.next();
            if (skuPurchase.sku.equals(str)) {
                return skuPurchase;
            }
        }
        return null;
    }

    /**
     * Returns a new list of every sku in catalog order, which BillingSetupListener copies into its
     * query parameters.
     */
    public final ArrayList productIds() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.products.iterator();
        while (it.hasNext()) {
            arrayList.add(((SkuPurchase) it.next()).sku);
        }
        return arrayList;
    }

    /**
     * Counts as owned when the full version or either subscription grants access, or when
     * AppConfig.isPro() is set; the language, copy-ability and unlock-topics products are not
     * considered.
     */
    public final boolean isAnyOwned() {
        if (this.fullVersionProduct.hasAccess() || this.monthSubscription.hasAccess() || this.quarterSubscription.hasAccess() || AppConfig.isPro()) {
            return true;
        }
        return false;
    }
}
