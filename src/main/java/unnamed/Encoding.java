/*
 * A small value type for a payload encoding name; of() makes a new object on each call.
 */
package unnamed;

/** A payload encoding, equal by name (e.g. "json"). */
public final class Encoding {
    public final String name;

    private Encoding(String name) {
        this.name = name;
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode use only the name, so Encoding.of("json") equals another
        // Encoding.of("json") and they work as the same map key.
        return o instanceof Encoding && ((Encoding) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
