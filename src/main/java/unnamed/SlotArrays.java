/*
 * Two parallel arrays of length n, values and handles, with every entry starting as null.
 */
package unnamed;

public final class SlotArrays {

    public final Object[] values;
    public final SlotHandle[] handles;

    public SlotArrays(int n, SlotMarker discriminator) {
        this.values = new Object[n];
        this.handles = new SlotHandle[n];
    }
}
