package unnamed;

/** A mutable cell shared by a function and the collector it creates. */
public final class ObjectRef {
    public Object value;
}
