/*
 * Binder client stub that reads one boolean flag from a remote service. getBooleanFlag sends a
 * request with the BOOLEAN_FLAG code, reads a nonzero int as true, and recycles the reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteFlagProxy extends RemoteProxyBase implements FlagService {
    public final boolean getBooleanFlag() throws RemoteException {
        Parcel parcel = transact(obtainRequest(), TransactionCodes.BOOLEAN_FLAG);
        boolean flag = parcel.readInt() != 0;
        parcel.recycle();
        return flag;
    }

    public RemoteFlagProxy(IBinder remote, String descriptor, int methodCode) {
        super(remote, descriptor, methodCode);
    }
}
