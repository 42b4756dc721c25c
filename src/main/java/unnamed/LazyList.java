package unnamed;

import java.util.List;

/** A list of strings whose elements may still be held as bytes; copied with addAll as is. */
public interface LazyList extends List {
}
