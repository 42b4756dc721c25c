/*
 * Single-method interface for objects that expose one value through getValue.
 */
package unnamed;

public interface ValueHolder
{
	Object getValue();
}
