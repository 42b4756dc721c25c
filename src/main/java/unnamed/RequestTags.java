package unnamed;

import java.util.Collections;

/** Tags of a request, keyed by type. */
public final class RequestTags {
    /** A request without tags. */
    public static final Object EMPTY = Collections.emptyMap();
}
