/*
 * Supplies one PrimaryProvider and one SecondaryProvider through separate getters.
 */
package unnamed;

public interface ContentProviders {
    PrimaryProvider getFirstProvider();
    SecondaryProvider getSecondProvider();
}
