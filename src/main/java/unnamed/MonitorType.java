/*
 * Three monitor kinds; ordinals follow declaration order, starting with CRASHLYTICS at 0.
 */
package unnamed;

public enum MonitorType {
  CRASHLYTICS,
  PERFORMANCE,
  MATT_SAYS_HI;

  private MonitorType() {}
}
