/*
 * Returns the shared EntrySerializer.INSTANCE; the holder has no state.
 */
package unnamed;

public final class SerializerHolder
{
    public final ValueSerializer serializer() {
        return EntrySerializer.INSTANCE;
    }
}
