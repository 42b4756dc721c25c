/*
 * Factory whose get builds one of three objects from the value in a shared ValueBox, chosen by
 * mode. The box is read on each get, not at construction.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements Factory
{
    public final ValueBox holder;
    public final int mode;
    public ProviderFactory(final ValueBox holder, final int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        // Mode 0 wraps a ValueProvider, mode 1 asks SessionEvents for an object for an
        // AppInstance, and any other mode builds a ContextService from a Context.
        switch (this.mode) {
            case 0: {
                return new ProviderAdapter((ValueProvider)this.holder.value);
            }
            case 1: {
                final AppInstance app = (AppInstance)this.holder.value;
                app.getClass();
                return SessionEvents.forApp(app);
            }
            default: {
                return new ContextService((Context)this.holder.value);
            }
        }
    }
}
