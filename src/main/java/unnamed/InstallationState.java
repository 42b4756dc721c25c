package unnamed;

/**
 * The stored installation. status: 1 attempting migration, 2 no id yet, 3 id made but not
 * registered, 4 registered, 5 registration failed. expiresAt is when authToken runs out (ms).
 */
public final class InstallationState {
    public final int status;
    public final String id;
    public final String authToken;
    public final long expiresAt;

    public InstallationState(final int status, final String id, final String authToken, final long expiresAt) {
        this.status = status;
        this.id = id;
        this.authToken = authToken;
        this.expiresAt = expiresAt;
    }
}
