package unnamed;

import android.os.IInterface;

/** Marker for a remote task interface that a binder stub implements. */
public interface RemoteTaskInterface extends IInterface {
}
