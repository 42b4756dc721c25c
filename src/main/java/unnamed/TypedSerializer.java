/*
 * Marker interface extending SerializerBase without adding methods.
 */
package unnamed;

public interface TypedSerializer extends SerializerBase {
}
