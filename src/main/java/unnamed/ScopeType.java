/*
 * Two scope kinds, GENERAL and FALLBACK, whose ordinals follow declaration order.
 */
package unnamed;

public enum ScopeType {
    GENERAL,
    FALLBACK;

    ScopeType() {
    }
}
