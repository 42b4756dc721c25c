package unnamed;

/** A session-start event: the session, its place in the app's run and the app's details. */
public final class SessionEvent {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long eventTimestampUs;
    public final Object applicationInfo;

    public SessionEvent(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, Object applicationInfo) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.applicationInfo = applicationInfo;
    }
}
