package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/** Marks an iterator or collection that is read-only. */
public interface ReadOnlyMarker extends KMappedMarker {
}
