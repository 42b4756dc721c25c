package unnamed;

import android.content.Context;

/** Keeps the context the sessions services work in. */
public final class ContextService {
    public final Context context;

    public ContextService(final Context context) {
        this.context = context;
    }
}
