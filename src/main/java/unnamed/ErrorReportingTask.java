/*
 * Records each error passed to onError in the crash log using the task's context, then returns
 * true.
 */
package unnamed;

public class ErrorReportingTask extends BaseTask {

    @Override
    public final boolean onError(Throwable error) {
        CrashLog.record(context, error);
        return true;
    }

    public ErrorReportingTask(Environment environment, boolean queueTask) {
        super(environment, queueTask);
    }
}
