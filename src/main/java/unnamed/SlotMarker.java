package unnamed;

/** The discriminator a SlotArrays is made with (not stored). */
public interface SlotMarker {
}
