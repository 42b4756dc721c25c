package unnamed;

/**
 * A lazy sequence in one of two roles: a source (sequence is an Iterable, predicate null), or a
 * filter over an upstream FilteredSequence (sequence) that yields the elements predicate rejects.
 */
public final class FilteredSequence {
    public final Object sequence;
    public final Object predicate;

    public FilteredSequence(Object sequence, Object predicate) {
        this.sequence = sequence;
        this.predicate = predicate;
    }
}
