/*
 * Iterator that lazily yields the elements of the source's inner sequence for which the source's
 * predicate returns false, looking ahead by one. state is -1 when the next element is not yet
 * known, 1 when pending holds it, and 0 once the input is exhausted; remove is not supported.
 */
package unnamed;

import java.util.Iterator;

public final class ReadOnlyFilterIterator implements Iterator, ReadOnlyMarker {
  public Object pending;

  public final Iterator iterator;
  public final FilteredSequence source;
  public int state;


  public ReadOnlyFilterIterator(FilteredSequence source) {
    this.source = source;
    FilteredSequence sequence = (FilteredSequence) source.sequence;
    this.iterator = new SequenceIterator(sequence);
    this.state = -1;
  }

  public final void advance() {
    while (iterator.hasNext()) {
      Object candidate = iterator.next();
      // Elements for which the predicate returns true are skipped, so with input 1, 2, 3 and an
      // is-even predicate the iterator yields 1 then 3.
      if (!((Boolean) ((FilterPredicate) source.predicate).invoke(candidate)).booleanValue()) {
        pending = candidate;
        state = 1;
        return;
      }
    }
    state = 0;
  }

  @Override
  public final boolean hasNext() {
    if (state == -1) {
      advance();
    }
    return state == 1;
  }

  @Override
  public final Object next() {
    if (state == -1) {
      advance();
    }
    if (state == 0) {
      ThrowUtil.throwNoSuchElement();
      return null;
    }

    Object next = pending;
    pending = null;
    state = -1;
    return next;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException(
        "Operation is not supported for read-only collection");
  }
}
