package unnamed;

/** Completes the future of a scheduled task with its outcome. */
public interface TaskListener {
    void set(Object result);

    void setException(Throwable error);
}
