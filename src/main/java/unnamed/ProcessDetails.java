/*
 * Holds a process's name, pid, importance and default flag as an immutable value whose equality,
 * hash and text all use every field.
 */
package unnamed;

/** Value type: one process of the app. */
public final class ProcessDetails {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean isDefaultProcess;

    public ProcessDetails(final String processName, final int pid, final int importance, final boolean isDefaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof ProcessDetails)) {
            return false;
        }
        final ProcessDetails o = (ProcessDetails) obj;
        // processName must be non-null, here and in hashCode. A null obj fails the instanceof
        // check and gives false.
        return this.processName.equals(o.processName) && this.pid == o.pid && this.importance == o.importance && this.isDefaultProcess == o.isDefaultProcess;
    }

    @Override
    public final int hashCode() {
        // The boolean hashes as 1231 for true and 1237 for false, the constants Boolean.hashCode
        // uses.
        return (((this.processName.hashCode() * 31 + this.pid) * 31 + this.importance) * 31) + (this.isDefaultProcess ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ProcessDetails(processName=" + this.processName + ", pid=" + this.pid + ", importance=" + this.importance + ", isDefaultProcess=" + this.isDefaultProcess + ')';
    }
}
