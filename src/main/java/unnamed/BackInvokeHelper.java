/*
 * Static helpers: one registers a back callback at overlay priority, one casts an object to
 * OnBackInvokedCallback, and four return the ordinal of each ICU DateFormat.HourCycle constant.
 */
package unnamed;

import android.icu.text.DateFormat;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackInvokeHelper {
  public static void registerBackCallback(
      OnBackInvokedDispatcher dispatcher, androidx.appcompat.app.b callback) {
    dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
  }

  /**
   * Only a cast: a value that does not implement OnBackInvokedCallback throws ClassCastException.
   */
  public static OnBackInvokedCallback asBackCallback(Object callback) {
    return (OnBackInvokedCallback) callback;
  }

  /**
   * An ordinal follows the enum's declaration order, so it is only meaningful when compared with
   * other HourCycle ordinals.
   */
  public static int hourCycle11() {
    return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
  }

  public static int hourCycle12() {
    return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
  }

  public static int hourCycle23() {
    return DateFormat.HourCycle.HOUR_CYCLE_23.ordinal();
  }

  public static int hourCycle24() {
    return DateFormat.HourCycle.HOUR_CYCLE_24.ordinal();
  }
}
