/*
 * Picks one iterator when built and forwards every hasNext and next call to it unchanged.
 */
package unnamed;

import java.util.Iterator;

/** Iterates a FilteredSequence: a source's Iterable, or a filter's rejected elements. */
public final class SequenceIterator implements Iterator {
    public final Iterator iterator;

    public SequenceIterator(FilteredSequence sequence) {
        // A null predicate means the source must itself be Iterable; otherwise this cast fails.
        iterator = sequence.predicate == null
                ? ((Iterable) sequence.sequence).iterator()
                : new ReadOnlyFilterIterator(sequence);
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        return iterator.next();
    }
}
