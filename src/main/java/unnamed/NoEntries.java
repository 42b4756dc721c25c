package unnamed;

import java.util.Collections;

/** The shared empty, immutable map. */
public final class NoEntries {
    public static final Object EMPTY = Collections.emptyMap();
}
