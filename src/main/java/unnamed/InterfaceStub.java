/*
 * Base for binder service stubs: it registers itself under a descriptor, and incoming transactions
 * go to the subclass's dispatchTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterfaceStub extends Binder implements IInterface {

    public InterfaceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags)
            throws RemoteException {
        // Codes above the user range are offered to Binder first; user codes must carry the
        // matching interface token, else enforceInterface throws.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, parcel, reply, flags)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, parcel, reply);
    }

    public abstract boolean dispatchTransaction(int transactionCode, Parcel parcel, Parcel reply);

    @Override
    public IBinder asBinder() {
        return this;
    }
}
