package d.e.b.c.e.e;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Play Store's in-app billing service interface, as the billing client's internals
 * (the d.c.a.a callables and service connection) call it on the bound binder. Every answer is a
 * Bundle with "RESPONSE_CODE" (0 OK, 1 cancelled, 7 already owned, ...) and the data named below.
 * Only a binder living in this process is understood (queryLocalInterface).
 */
public interface InAppBillingService extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    /** 0 if the service speaks this API version for this product type ("inapp", "subs"). */
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    /** "ITEM_ID_LIST" in; "DETAILS_LIST" (product JSONs) out. */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

    /** "BUY_INTENT" (a PendingIntent for the purchase screen) out. */
    Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
            String developerPayload, Bundle extraParams) throws RemoteException;

    /** "INAPP_PURCHASE_DATA_LIST", "INAPP_DATA_SIGNATURE_LIST", "INAPP_CONTINUATION_TOKEN" out. */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams)
            throws RemoteException;

    /** The service side: a binder that answers with itself. */
    abstract class Stub extends Binder implements InAppBillingService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static InAppBillingService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof InAppBillingService ? (InAppBillingService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
