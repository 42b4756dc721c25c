package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.installations.FirebaseInstallationsException;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Gives the app an installation id and an auth token, registered with the installations server.
 * No such server can be reached here: calls go to a Server stand-in that answers from what it is
 * given.
 */
public final class Installer {
    /** Guards the stored state within this process; ProcessLock guards it across processes. */
    public static final Object LOCK = new Object();
    /** A token this close to running out is refreshed. */
    public static final long REFRESH_MARGIN = 3600000L;

    public final AppInstance app;
    public final Store persistence;
    public final Validator validator = new Validator();
    public final Server server;
    /** Waiting for the next finished pass; each gets the state or the error once. */
    public final ArrayList<TaskListener> listeners = new ArrayList<TaskListener>();
    /** Told of every new installation id. */
    public final ArrayList<TaskListener> idListeners = new ArrayList<TaskListener>();
    public volatile String authToken;

    public Installer(final AppInstance app, final Server server) {
        this.app = app;
        this.persistence = new Store(app.context);
        this.server = server;
    }

    /** Makes an id if there is none yet, completes waiting listeners if already registered, then runs a registration pass. */
    public final void runTask() {
        InstallationState state;
        synchronized (LOCK) {
            this.app.checkInitialized();
            final ProcessLock lock = ProcessLock.acquire(this.app.context);
            try {
                state = this.persistence.readState();
                if (state.status == 1 || state.status == 2) {
                    state = new InstallationState(3, UUID.randomUUID().toString(), null, 0L);
                    this.persistence.writeState(state);
                }
            } finally {
                if (lock != null) {
                    lock.release();
                }
            }
        }
        if (state.status == 4 && !this.validator.isValid(state)) {
            this.notifyCompletion(state);
        }
        // The callers already run this on a background executor.
        new InstallationTask(this, 2).run();
    }

    /** Registers a new id; a refusal leaves it failed (status 5). */
    public final InstallationState createInstallation(final InstallationState state) throws FirebaseInstallationsException {
        final String token = this.server.answer();
        if (token == null) {
            return new InstallationState(5, state.id, null, 0L);
        }
        // The server may register the installation under an id of its own.
        return new InstallationState(4, this.server.id != null ? this.server.id : state.id, token, System.currentTimeMillis() + this.server.tokenLifetime);
    }

    /** Fetches a fresh token for a registered id; a refusal means the id is unknown (status 2). */
    public final InstallationState registerInstallation(final InstallationState state) throws FirebaseInstallationsException {
        final String token = this.server.answer();
        if (token == null) {
            return new InstallationState(2, null, null, 0L);
        }
        return new InstallationState(4, state.id, token, System.currentTimeMillis() + this.server.tokenLifetime);
    }

    public final void persistState(final InstallationState state) {
        synchronized (LOCK) {
            final ProcessLock lock = ProcessLock.acquire(this.app.context);
            try {
                this.persistence.writeState(state);
            } finally {
                if (lock != null) {
                    lock.release();
                }
            }
        }
    }

    /** Tells the id listeners when the pass gave a different id. */
    public final void dispatchResult(final InstallationState previous, final InstallationState updated) {
        if (updated.id == null || updated.id.equals(previous.id)) {
            return;
        }
        synchronized (this.idListeners) {
            for (final TaskListener listener : this.idListeners) {
                listener.set(updated.id);
            }
        }
    }

    public final void saveAuthToken(final String token) {
        this.authToken = token;
    }

    public final void notifyCompletion(final InstallationState state) {
        synchronized (this.listeners) {
            for (final TaskListener listener : this.listeners) {
                listener.set(state);
            }
            this.listeners.clear();
        }
    }

    public final void notifyError(final Exception error) {
        synchronized (this.listeners) {
            for (final TaskListener listener : this.listeners) {
                listener.setException(error);
            }
            this.listeners.clear();
        }
    }

    /** The installation state, kept in the app's preferences. */
    public static final class Store {
        public final SharedPreferences prefs;

        public Store(final Context context) {
            this.prefs = context.getSharedPreferences("firebase_installations", Context.MODE_PRIVATE);
        }

        public final InstallationState readState() {
            return new InstallationState(this.prefs.getInt("status", 2), this.prefs.getString("id", null), this.prefs.getString("token", null), this.prefs.getLong("expires", 0L));
        }

        public final void writeState(final InstallationState state) {
            this.prefs.edit().putInt("status", state.status).putString("id", state.id).putString("token", state.authToken).putLong("expires", state.expiresAt).commit();
        }
    }

    /** Says whether a registered state needs its token refreshed; any other state is refused. */
    public static final class Validator {
        public final boolean isValid(final InstallationState state) {
            return state.status == 4 && System.currentTimeMillis() + REFRESH_MARGIN >= state.expiresAt;
        }
    }

    /**
     * Stand-in for the installations server: hands out the token (and, if set, the id) it is given,
     * refuses when the token is null, and is unreachable when it is not online.
     */
    public static final class Server {
        public volatile String token;
        public volatile String id;
        public volatile boolean online = true;
        public long tokenLifetime = 7 * 24 * 3600000L;

        public final String answer() throws FirebaseInstallationsException {
            if (!this.online) {
                throw new FirebaseInstallationsException();
            }
            return this.token;
        }
    }
}
