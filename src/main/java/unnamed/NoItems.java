package unnamed;

import java.util.Collections;

/** The shared empty, immutable list. */
public final class NoItems {
    public static final Object EMPTY = Collections.emptyList();
}
