package unnamed;

import android.os.IInterface;

/** Marker for a remote API request interface that a binder stub implements. */
public interface RemoteRequestInterface extends IInterface {
}
