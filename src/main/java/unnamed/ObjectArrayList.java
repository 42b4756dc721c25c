/*
 * A random-access list over a public array and a count; slots from size on are spare capacity. add
 * shifts the tail right and grows the array when it is full; remove shifts the tail left and nulls
 * the freed slot. Each change bumps modCount, so AbstractList's iterators detect concurrent
 * modification.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** A list over elements[0..size); callers may grow elements directly before adding. */
public final class ObjectArrayList extends AbstractList implements RandomAccess {
    public Object[] elements;
    public int size;

    public ObjectArrayList(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index, size);
        return elements[index];
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final void add(int index, Object element) {
        // The bound is size + 1, so index == size appends at the end.
        checkIndex(index, size + 1);
        if (size == elements.length) {
            // Size 10 grows to 16, and any size up to 6 grows to 10.
            elements = java.util.Arrays.copyOf(elements, Math.max(size * 3 / 2 + 1, 10));
        }
        System.arraycopy(elements, index, elements, index + 1, size - index);
        elements[index] = element;
        size++;
        modCount++;
    }

    @Override
    public final Object remove(int index) {
        checkIndex(index, size);
        Object removed = elements[index];
        System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        elements[--size] = null;
        modCount++;
        return removed;
    }

    private static void checkIndex(int index, int bound) {
        if (index < 0 || index >= bound) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + bound);
        }
    }
}
