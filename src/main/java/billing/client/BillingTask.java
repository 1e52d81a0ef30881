/*
 * Runs one of four billing-service requests as a Callable, picked by taskType: consuming a
 * purchase, acknowledging one, fetching a Bundle for an item and item type, or collecting every
 * owned purchase of an item type across pages. Each branch casts rhsOne and rhsTwo to the types it
 * expects, writes the package name and request values into a Parcel taken from the client's
 * service proxy, and reads the reply. In the consume, acknowledge and owned-purchase branches,
 * failures become events passed to the client's eventListener instead of being thrown. In the
 * item-fetch branch, a RemoteException reaches the caller. Only the item-fetch branch returns a
 * value; the others return null and report through the PurchaseAcknowledger.
 */
package billing.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.a0_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.b_2;
import com.google.android.gms.internal.play_billing.d0_2;
import com.google.android.gms.internal.play_billing.m2_2;
import com.google.android.gms.internal.play_billing.o2_2;
import com.google.android.gms.internal.play_billing.q2_2;
import com.google.android.gms.internal.play_billing.s_2;

import app.util.BillingEventFactory;
import app.settings.PurchaseAcknowledger;
import results.ResultWithCode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class BillingTask implements Callable {
    /**
     * Chooses the branch in call: 0 consumes, 1 acknowledges, 2 fetches a single Bundle, and any
     * other value queries owned purchases; the meaning of rhsOne and rhsTwo follows from it.
     */
    public final int taskType;

    /**
     * The two Object arguments are cast in call according to type, so a caller must pass a
     * Purchase and a PurchaseAcknowledger for 0 and 1, two Strings for 2, and a String item type
     * plus a PurchaseAcknowledger otherwise; a mismatch surfaces as a ClassCastException only when
     * call runs.
     */
    public BillingTask(BillingClientImpl billingclientimpl, Object obj, Object obj1, int type) {
        taskType = type;
        rhsClient = billingclientimpl;
        rhsOne = obj;
        rhsTwo = obj1;
    }

    @Override
    public final Object call() throws RemoteException {
       int _int = this.taskType;
       switch (_int) {
           case 0: {
           BillingClientImpl client=rhsClient;
           Purchase Marketproduct=(Purchase) rhsOne;
           PurchaseAcknowledger purchaseacknowledger=(PurchaseAcknowledger) rhsTwo;
           String purchaseToken = Marketproduct.getPurchaseToken();
           try {
               s_2.d("BillingClient", "Consuming purchase with token: " + purchaseToken);
               int responseCode;
               String debugMessage;
               // Both branches send the package name and purchase token; they differ in the
               // leading int, the number passed to Z, and how the reply is read: here as a Bundle
               // carrying RESPONSE_CODE, in the else branch as a bare int.
               if (client.extendedApi) {
                   // Newer service API: consume with an extra params bundle
                   boolean extendedApi = client.extendedApi;
                   Bundle extraParams = new Bundle();
                   if (extendedApi) {
                       extraParams.putString("playBillingLibraryVersion", client.playBillingLibraryVersion);
                   }
                   d0_2 serviceProxy = (d0_2) client.service;
                   Parcel data = serviceProxy.Y();
                   data.writeInt(9);
                   data.writeString(client.context.getPackageName());
                   data.writeString(purchaseToken);
                   int parcelFlag = m2_2.a;
                   // The 1 is written immediately before the bundle's contents; the write order
                   // here fixes the layout the other side reads, so moving or dropping any write
                   // shifts every later field.
                   data.writeInt(1);
                   extraParams.writeToParcel(data, 0);
                   Parcel reply = serviceProxy.Z(data, 12);
                   Bundle ssResult = (Bundle) m2_2.a(reply, Bundle.CREATOR);
                   // The reply is recycled only after the Bundle has been read from it; recycling
                   // first would hand back a parcel that may be reused.
                   reply.recycle();
                   responseCode = ssResult.getInt("RESPONSE_CODE");
                   debugMessage = s_2.c("BillingClient", ssResult);
               } else {
                   d0_2 serviceProxy = (d0_2) client.service;
                   Parcel data = serviceProxy.Y();
                   data.writeInt(3);
                   data.writeString(client.context.getPackageName());
                   data.writeString(purchaseToken);
                   Parcel reply = serviceProxy.Z(data, 5);
                   responseCode = reply.readInt();
                   reply.recycle();
                   debugMessage = "";
               }
               BillingResult cresult = BillingResult.newBuilder();
               cresult.responseCode = responseCode;
               cresult.debugMessage = debugMessage;
               BillingResult consumeResult = cresult.build();
               // A response code of 0 counts as success; any other code is reported with event
               // values 23 and 4 but is not thrown, so callers of call see null either way.
               if (responseCode == 0) {
                   s_2.d("BillingClient", "Successfully consumed purchase.");
               } else {
                   s_2.e("BillingClient", "Error consuming purchase with token. Response code: " + responseCode);
                   client.eventListener.l(BillingEventFactory.createEvent(23, 4, consumeResult));
               }
               // Runs after every outcome of the consume, success or error code alike.
               Log.d(purchaseacknowledger.billingClient.TAG, "Purchase acknowledged");
           } catch (Exception ex) {
               s_2.f("BillingClient", "Error consuming purchase!", ex);
               // Any exception, including a RemoteException from Z or a null reply Bundle, is
               // reported as FATAL_ERROR with values 29 and 4 and then swallowed.
               client.eventListener.l(BillingEventFactory.createEvent(29, 4, BillingResultConstants.FATAL_ERROR));
               Log.d(purchaseacknowledger.billingClient.TAG, "Purchase acknowledged");
           }
           return null;
           }
           case 1: {
           BillingClientImpl sampleclient=rhsClient;
           Purchase samplepurchase=(Purchase) rhsOne;
           PurchaseAcknowledger acknowledger = (PurchaseAcknowledger) rhsTwo;
           Bundle ssResult;
           try {
            String packageName = sampleclient.context.getPackageName();
            String purchaseToken = samplepurchase.getPurchaseToken();
            Bundle extraParams = new Bundle();
            // Unlike the consume branch, the version string is added without checking extendedApi,
            // and the request always uses the bundle form.
            extraParams.putString("playBillingLibraryVersion", sampleclient.playBillingLibraryVersion);
            d0_2 serviceProxy = (d0_2) sampleclient.service;
            Parcel data = serviceProxy.Y();
            data.writeInt(9);
            data.writeString(packageName);
            data.writeString(purchaseToken);
            int parcelFlag = m2_2.a;
            data.writeInt(1);
            extraParams.writeToParcel(data, 0);
            // ssResult is only assigned inside the try; every exception path returns early, so the
            // code after the catch always sees it assigned.
            Parcel reply = serviceProxy.Z(data, 902);
            ssResult = (Bundle) m2_2.a(reply, Bundle.CREATOR);
            reply.recycle();
        }  catch (Exception ex) {
            s_2.f("BillingClient", "Error acknowledge purchase!", ex);
            // An exception is reported as FATAL_ERROR with values 28 and 3; logAcknowledged still
            // runs before returning, so the acknowledger hears back on both paths.
            sampleclient.eventListener.l(BillingEventFactory.createEvent(28, 3, BillingResultConstants.FATAL_ERROR));
            acknowledger.logAcknowledged();
            return null;
        }
        // Response code and debug message are both derived from the reply bundle and packed into a
        // BillingResult; the branch returns null whatever the code is.
        final int responseCode =s_2.a("BillingClient", ssResult);
        final String debugMessage = s_2.c("BillingClient", ssResult);
        BillingResult fresult = BillingResult.newBuilder();
        fresult.responseCode = responseCode;
        fresult.debugMessage = debugMessage;
        fresult.build();
        acknowledger.logAcknowledged();
        return null;
           }

           case 2: {
           BillingClientImpl client=rhsClient;
           String sku=(String) rhsOne;
           String skuType=(String) rhsTwo;
           // No try block here: a RemoteException from Z propagates out of call, and the caller
           // receives the reply Bundle unexamined.
           d0_2 serviceProxy = (d0_2) client.service;
           Parcel data = serviceProxy.Y();
           data.writeInt(3);
           data.writeString(client.context.getPackageName());
           data.writeString(sku);
           data.writeString(skuType);
           data.writeString(null);
           Parcel reply = serviceProxy.Z(data, 3);
           Bundle result = (Bundle) m2_2.a(reply, Bundle.CREATOR);
           reply.recycle();
           return result;
           }
           default: {
           BillingClientImpl client=rhsClient;
           String Marketproducttype=(String) rhsOne;
           a0_2 reporter;
           s_2.d("BillingClient", "Querying owned items, item type: ".concat(String.valueOf(Marketproducttype)));
            ArrayList purchases = new ArrayList();
            boolean extendedApi = client.extendedApi;
            Bundle extraParams = new Bundle();
            // ctoken starts null so the first request asks for the first page; each later request
            // sends the token the previous reply returned.
            String ctoken = null;
            extraParams.putString("playBillingLibraryVersion", client.playBillingLibraryVersion);
            if (extendedApi)
              extraParams.putBoolean("enablePendingPurchases", true);
            // Fetch owned purchases page by page until no continuation token is returned
            queryLoop:
            while (true) {
            Bundle ssresult;
            try {
                if (client.extendedApi) {
                    d0_2 serviceProxy = (d0_2) client.service;
                    Parcel data = serviceProxy.Y();
                    // useAltApi picks 19 instead of 9 as the leading int; the else branch below
                    // uses 3 with a different number for Z and sends no bundle.
                    data.writeInt(true != client.useAltApi ? 9 : 19);
                    data.writeString(client.context.getPackageName());
                    data.writeString(Marketproducttype);
                    data.writeString(ctoken);
                    int parcelFlag = m2_2.a;
                    data.writeInt(1);
                    extraParams.writeToParcel(data, 0);
                    Parcel reply = serviceProxy.Z(data, 11);
                    ssresult = (Bundle) m2_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                } else {
                    d0_2 serviceProxy = (d0_2) client.service;
                    Parcel data = serviceProxy.Y();
                    data.writeInt(3);
                    data.writeString(client.context.getPackageName());
                    data.writeString(Marketproducttype);
                    data.writeString(ctoken);
                    Parcel reply = serviceProxy.Z(data, 4);
                    ssresult = (Bundle) m2_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                }
            } catch (Exception e) {
                // A failed request ends the whole query with FATAL_ERROR, and reporter is built
                // with null in place of the list, so pages gathered earlier are dropped.
                client.eventListener.l(BillingEventFactory.createEvent(52, 9, BillingResultConstants.FATAL_ERROR));
                s_2.f("BillingClient", "Got exception trying to get purchasesm try to reconnect", e);
                reporter = new a0_2(BillingResultConstants.FATAL_ERROR, null, 9);
                break;
            }
            ResultWithCode resultWithCode;
            // Checks run in a fixed order and the first failing one decides the result: null
            // bundle (54), non-zero response (23), missing keys (55), then null item, data or
            // signature lists (56, 57, 58); passing all gives OK with 1. The number becomes the
            // event code sent on failure.
            if (ssresult == null) {
            s_2.e("BillingClient", String.format("%s got null owned items list", new Object[] { "getPurchase()" }));
            resultWithCode = new ResultWithCode(BillingResultConstants.ERROR, 54);
            } else {
                int responseCode = s_2.a("BillingClient", ssresult);
                String debugMessage = s_2.c("BillingClient", ssresult);
                BillingResult srresult = BillingResult.newBuilder();
                srresult.responseCode = responseCode;
                srresult.debugMessage = debugMessage;
                BillingResult result1 = srresult.build();
                if (responseCode != 0) {
                    s_2.e("BillingClient", String.format("%s failed. Response code: %s", new Object[] { "getPurchase()", Integer.valueOf(responseCode) }));
                resultWithCode = new ResultWithCode(result1, 23);
                } else if (ssresult.containsKey("INAPP_PURCHASE_ITEM_LIST") && ssresult.containsKey("INAPP_PURCHASE_DATA_LIST") && ssresult.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                    java.util.ArrayList<String> products = ssresult.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    java.util.ArrayList<String> json_msgs = ssresult.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    java.util.ArrayList<String> signatures = ssresult.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    if (products == null) {
                        s_2.e("BillingClient", String.format("Bundle returned from %s contains null SKUs list.", new Object[] { "getPurchase()" }));
                        resultWithCode = new ResultWithCode(BillingResultConstants.ERROR, 56);
                    } else if (json_msgs == null) {
                        s_2.e("BillingClient", String.format("Bundle returned from %s contains null purchases list.", new Object[] { "getPurchase()" }));
                        resultWithCode = new ResultWithCode(BillingResultConstants.ERROR, 57);
                    } else if (signatures == null) {
                        s_2.e("BillingClient", String.format("Bundle returned from %s contains null signatures list.", new Object[] { "getPurchase()" }));
                        resultWithCode = new ResultWithCode(BillingResultConstants.ERROR, 58);
                    } else {
                        resultWithCode = new ResultWithCode(BillingResultConstants.OK, 1);
                    }
                } else {
                    s_2.e("BillingClient", String.format("Bundle returned from %s doesn't contain required fields.", new Object[] { "getPurchase()" }));
                    resultWithCode = new ResultWithCode(BillingResultConstants.ERROR, 55);
                }
            } 
            // The test compares against the OK constant by reference, so only a result that is
            // that exact object lets the page be parsed.
            if ((BillingResult)resultWithCode.billingResult != BillingResultConstants.OK) {
                client.eventListener.l(BillingEventFactory.createEvent(resultWithCode.responseCode, 9, (BillingResult)resultWithCode.billingResult));
                reporter = new a0_2((BillingResult)resultWithCode.billingResult, null, 9);
                break;
            } 
            // The lists are read again from the same bundle after validation, so all three are
            // known non-null here.
            java.util.ArrayList<String> skus = ssresult.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            java.util.ArrayList<String> purchaseDataList = ssresult.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            java.util.ArrayList<String> signatureList = ssresult.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            int emptyTokenFound = 0;
            // Entry i of the item, data and signature lists is taken as one purchase, so the item
            // and signature lists must be at least as long as the data list; for example, two data
            // strings with two signatures produce two Purchase objects.
            for (int i = 0; i < purchaseDataList.size(); i++) {
            String purchaseData = purchaseDataList.get(i);
            String str1 = signatureList.get(i);
            s_2.d("BillingClient", "Sku is owned: ".concat(String.valueOf((String)skus.get(i))));
            try {
                Purchase purchase = new Purchase(purchaseData, str1);
                // A purchase with an empty token is still kept; the flag only causes one event
                // with code 26 after the page, however many such purchases it held.
                if (TextUtils.isEmpty(purchase.getPurchaseToken())) {
                    s_2.e("BillingClient", "BUG: empty/null token!");
                    emptyTokenFound = 1;
                }
                purchases.add(purchase);
            } catch (JSONException e) {
                s_2.f("BillingClient", "Got an exception trying to decode the purchase!", e);
                client.eventListener.l(BillingEventFactory.createEvent(51, 9, BillingResultConstants.ERROR));
                reporter = new a0_2(BillingResultConstants.ERROR, null, 9);
                break queryLoop;
                }
            } 
            if (emptyTokenFound != 0)
                client.eventListener.l(BillingEventFactory.createEvent(26, 9, BillingResultConstants.ERROR)); 
            // A null or empty continuation token ends the loop with OK and the accumulated list;
            // for example, a first page of 2 purchases with token t followed by a page of 1 with
            // no token ends with 3 purchases.
            ctoken = ssresult.getString("INAPP_CONTINUATION_TOKEN");
            s_2.d("BillingClient", "Continuation token: ".concat(String.valueOf(ctoken)));
            if (TextUtils.isEmpty(ctoken)) {
                    reporter = new a0_2(BillingResultConstants.OK, purchases, 9);
                    break;
                }
            } 
        // Every exit from the loop sets reporter, so it is always assigned here. A non-null list
        // from reporter.d goes to acknowledgePurchases; otherwise b_2.g is passed, so the
        // acknowledger is called on every path.
        List<Purchase> ownedPurchases=(List<Purchase>) reporter.d;
        if (ownedPurchases != null) {
        ((PurchaseAcknowledger)rhsTwo).acknowledgePurchases(ownedPurchases);
          } else {
          PurchaseAcknowledger purchaseacknowledger=(PurchaseAcknowledger) rhsTwo;
          o2_2 listholder = q2_2.d;
          purchaseacknowledger.acknowledgePurchases(b_2.g);
          }
          return null;          
           }
          }
          }

           /**
            * Shared by every branch; its service, context, flags and eventListener are read when
            * call runs, not when the task is built.
            */
           public final BillingClientImpl rhsClient;

           /**
            * Purchase for types 0 and 1, the item id for 2, the item type otherwise.
            */
           public final Object rhsOne;

           /**
            * PurchaseAcknowledger for types 0, 1 and the owned-purchase query; the item type
            * string for 2.
            */
           public final Object rhsTwo;
}
