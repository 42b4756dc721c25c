package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Callback binder handed to the service broker: the broker answers with call 1
 * (onPostInitComplete: status code, the service binder, resolution extras), kept here.
 */
public final class ServiceCallback extends InterfaceStub {
    public int statusCode = -1;
    public IBinder service;
    public Bundle resolution;

    public ServiceCallback() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int transactionCode, Parcel parcel, Parcel reply) {
        if (transactionCode != 1) {
            return false;
        }
        statusCode = parcel.readInt();
        service = parcel.readStrongBinder();
        // AIDL writes a nullable Bundle as a presence int followed by the bundle.
        resolution = parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
        reply.writeNoException();
        return true;
    }
}
