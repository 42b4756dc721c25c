/*
 * Marker interface that extends Callable without adding any methods.
 */
package unnamed;

public interface TsExtension extends Callable {}
