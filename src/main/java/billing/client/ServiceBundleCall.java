/*
 * Sends one request through the client's service proxy and returns the Bundle read from the reply.
 * The parcel carries the transaction type, the package name, the item type, the continuation
 * token, a null string and the extras bundle, in that order. call throws RemoteException to its
 * caller instead of handling it.
 */
package billing.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.play_billing.d0_2;
import com.google.android.gms.internal.play_billing.i1_2;
import com.google.android.gms.internal.play_billing.m2_2;

import java.util.concurrent.Callable;

public final class ServiceBundleCall implements Callable {
   /**
    * Fields are read only when call runs; extras must be non-null by then, since its contents are
    * written into the parcel.
    */
   public ServiceBundleCall(BillingClientImpl client, int transType, String skuType, String continuationToken, BillingExtras extra,Bundle extras) {
       this.client=client;
       this._transType=transType;
       this.skuType=skuType;
       this.continuationToken=continuationToken;
       this.extras=extras;
   }
    @Override
   public final Object call() throws RemoteException {
     final BillingClientImpl the_connection=client;
     final String sku=skuType;
     final int trans_type=_transType;
     final Bundle SkuDetails=extras;
     final String token=continuationToken;
     final i1_2 service = the_connection.service;
     final String packageName = the_connection.context.getPackageName();
     d0_2 serviceProxy=(d0_2) service;
     Parcel data = serviceProxy.Y();
     data.writeInt(trans_type);
     data.writeString(packageName);
     data.writeString(sku);
     data.writeString(token);
     data.writeString(null);
     int parcelFlag = m2_2.a;
     data.writeInt(1);
     SkuDetails.writeToParcel(data, 0);
     // The reply is recycled only after the Bundle has been read from it, and the Bundle is
     // returned without checking its contents.
     Parcel reply = serviceProxy.Z(data, 8);
     Bundle result = (Bundle) m2_2.a(reply, Bundle.CREATOR);
     reply.recycle();
     return result;
   }
   public final BillingClientImpl client;
   public final int _transType;
   public final String continuationToken;
   public final String skuType;
   public final Bundle extras;

}
