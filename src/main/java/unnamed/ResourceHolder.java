/*
 * Groups several resource references with a listener; close only closes the ResourceStore obtained
 * from resourceRef, leaving other fields untouched.
 */
package unnamed;

import java.io.Closeable;

/**
 * A holder for a resource.
 */
public final class ResourceHolder implements Closeable {
	public ResourceRef cache;

	public ResourceListener listener;

	public ResourceRef secondRef;

	public ResourceFactory firstRef;

	public ResourceRef resourceRef;

	public ResourceRef thirdRef;

	@Override
	public final void close() {
		((ResourceStore) resourceRef.get()).close();
	}
}
