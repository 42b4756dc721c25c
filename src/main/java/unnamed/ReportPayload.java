package unnamed;

/** Root of a crash report: SDK version, app ids and the native crash files. */
public final class ReportPayload {
    public final String sdkVersion;
    public final String gmpAppId;
    public final String installationUuid;
    public final FilesPayload ndkPayload;

    public ReportPayload(String sdkVersion, String gmpAppId, String installationUuid, FilesPayload ndkPayload) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
        this.installationUuid = installationUuid;
        this.ndkPayload = ndkPayload;
    }
}
