/*
 * Runnable that delivers one outcome of a call to a ResponseCallback, always passing the
 * DelegatingCallback's owner as the call. Mode 0 treats value as a CallResponse and checks
 * cancellation before delivering; every other mode passes value to onFailure as a Throwable.
 */
package unnamed;

import java.io.IOException;

public final class CallbackTask implements Runnable {
  public final int mode;
  public final Object value;
  public final ResponseCallback callback;
  public final DelegatingCallback call;

  public CallbackTask(
      final DelegatingCallback delegatingCallback, final ResponseCallback responseCallback, final Object value, final int mode) {
    this.mode = mode;
    this.call = delegatingCallback;
    this.callback = responseCallback;
    this.value = value;
  }

  @Override // java.lang.Runnable
  public final void run() {
    // Mode 0 delivers a CallResponse; any other mode treats value as a Throwable.
    switch (mode) {
      case 0:
        final DelegatingCallback delegatingCallback = this.call;
        final ResponseCallback responseCallback = this.callback;
        final CallResponse response = (CallResponse) this.value;
        final ExecutorCall executorCall = delegatingCallback.owner;
        // A response that arrives after the underlying call was canceled is reported as a failure
        // with an IOException whose message is "Canceled", never through onResponse.
        if (executorCall.delegate.isCanceled()) {
          responseCallback.onFailure(executorCall, new IOException("Canceled"));
          break;
        } else {
          responseCallback.onResponse(executorCall, response);
          break;
        }
      default:
        this.callback.onFailure(this.call.owner, (Throwable) this.value);
        break;
    }
  }
}
