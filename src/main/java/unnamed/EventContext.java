package unnamed;

/**
 * Where events go: a backend name and a priority. The subclasses name the same data in the roles
 * their callers see it (request, transport context, context with a chosen priority).
 */
public class EventContext {
    public final String backendName;
    public final int priority;

    public EventContext(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
