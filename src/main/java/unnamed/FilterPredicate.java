package unnamed;

/** A test on one element; invoke returns a Boolean. */
public interface FilterPredicate {
    Object invoke(Object element);
}
