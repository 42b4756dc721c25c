package unnamed;

import android.os.Handler;

/** Owner of the handler that API events are posted to. */
public final class HandlerHost {
    public final Handler handler;

    public HandlerHost(Handler handler) {
        this.handler = handler;
    }
}
