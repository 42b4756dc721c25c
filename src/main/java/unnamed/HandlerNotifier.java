/*
 * Forwards each change as message 1 to the host's Handler, with the boolean boxed into the
 * message's obj.
 */
package unnamed;

import android.os.Handler;

public final class HandlerNotifier implements ChangeListener {
  public final HandlerHost host;

  public HandlerNotifier(HandlerHost handlerHost) {
    this.host = handlerHost;
  }

  @Override
  public final void onChanged(final boolean background) {
    final Handler handler = this.host.handler;

    handler.sendMessage(handler.obtainMessage(1, background));
  }
}
