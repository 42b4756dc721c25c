/*
 * Holds a delegate plus two sets, pendingItems and activeItems, that start empty. The class has no
 * methods of its own.
 */
package unnamed;

import java.util.HashSet;

public final class ObserverRegistry {

    public final HashSet pendingItems = new HashSet();
    public final HashSet activeItems = new HashSet();
    public final ObserverDelegate delegate;

    public ObserverRegistry(ObserverDelegate observerDelegate) {
        this.delegate = observerDelegate;
    }
}
