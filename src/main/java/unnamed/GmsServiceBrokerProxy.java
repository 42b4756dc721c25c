/*
 * Client-side binder proxy that sends a callback binder and a GetServiceRequest to a remote broker
 * as one synchronous transaction, rethrowing any failure unchecked.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.internal.GetServiceRequest;

public final class GmsServiceBrokerProxy implements IInterface {
    public final IBinder remote;
    public final void getService(final ServiceCallback callback,
                                 final GetServiceRequest getServiceRequest) {
        try {
            Parcel parcel = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                parcel.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                parcel.writeStrongBinder(callback);
                // Marks the request as present before its fields are written.
                parcel.writeInt(1);
                GetServiceRequestWriter.writeToParcel(getServiceRequest, parcel, 0);
                // Flags 0 makes the call synchronous, so reply is filled before readException
                // checks it for a remote error.
                remote.transact(46, parcel, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                parcel.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public GmsServiceBrokerProxy(final IBinder binder) {
        remote = binder;
    }

    // Rethrows checked exceptions such as RemoteException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
