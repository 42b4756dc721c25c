/*
 * Abstract source whose subclasses return an Item from obtainItem.
 */
package unnamed;

public abstract class Provider {
    public abstract Item obtainItem();
}
