package unnamed;

/** The developer's app list: a JSON array of {"name", "url"} objects. */
public final class AppVersionService {
    public final ExecutorCall getAppVersionList() {
        return new ExecutorCall("apps.json");
    }
}
