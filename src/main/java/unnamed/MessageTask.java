/*
 * Runnable that always throws an AssertionError naming message.what; mode only selects the text,
 * e.g. what 7 with mode 2 gives "Unhandled stats message.7", with no space.
 */
package unnamed;

import android.os.Message;

public final class MessageTask implements Runnable {
  public final Message message;

  public final int mode;

  public MessageTask(final Message message, final int mode) {
    this.mode = mode;
    this.message = message;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (mode) {
      case 0:
        throw new AssertionError("Unknown handler message received: " + message.what);
      default:
        throw new AssertionError("Unhandled stats message." + message.what);
    }
  }
}
