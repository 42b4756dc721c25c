package unnamed;

/** This app's latest version on the developer's service: {"versionCode": n, "force": bool}. */
public final class AppVersionRepository {

    public final PendingVersion fetchLatestVersion() {
        return new PendingVersion(new ExecutorCall("version.json"));
    }

    /** The pending answer; the request goes out when its listener is added. */
    public static final class PendingVersion {
        public final ExecutorCall call;

        public PendingVersion(ExecutorCall call) {
            this.call = call;
        }

        public final void addListener(ActionListener listener) {
            call.enqueue(listener);
        }
    }
}
