package unnamed;

/** Pairs an integer and a float. */
public final class IntFloatPair {
  public final int count;
  public final float ratio;

  /**
   * Stores both values as given, with no range checks.
   */
  public IntFloatPair(int count, float ratio) {
    this.count = count;
    this.ratio = ratio;
  }
}
