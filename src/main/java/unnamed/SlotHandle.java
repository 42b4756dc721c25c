package unnamed;

/** Handle kept per slot of a SlotArrays. */
public interface SlotHandle {
}
