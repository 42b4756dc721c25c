package unnamed;

import java.util.ArrayList;

/** Header lines under construction, kept as name, value, name, value... */
public final class HeadersBuilder {
    public final ArrayList<String> namesAndValues;

    /** The int is the initial capacity of the list. */
    public HeadersBuilder(int capacity) {
        namesAndValues = new ArrayList<>(capacity);
    }

    /** Drops every pair whose name matches, ignoring case. */
    public final HeadersBuilder removeAll(String name) {
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                namesAndValues.remove(i);
                namesAndValues.remove(i);
                i -= 2;
            }
        }
        return this;
    }
}
