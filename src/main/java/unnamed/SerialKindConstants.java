package unnamed;

/** The structure kinds. */
public enum SerialKindConstants implements SerialKind {
    /** A class: gets a type field when every JSON object carries one. */
    FIRST_KIND,
    /** An object (singleton): gets a type field like a class. */
    SECOND_KIND,
    LIST,
    MAP,
    /** A value whose concrete class is chosen at run time. */
    POLYMORPHIC
}
