package unnamed;

import android.os.RemoteException;

/** A remote provider of feature flags. */
public interface FlagService {
    boolean getBooleanFlag() throws RemoteException;
}
