/*
 * Runnable that performs one step of Firebase Installations work for an Installer, with mode
 * choosing the step. Modes 0 and 1 both call installer.runTask. Any other mode reads the stored
 * installation state under locks, then calls createInstallation or registerInstallation. It
 * persists the new state, dispatches the old and new pair, and reports either an error or
 * completion.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallationsException;

import java.io.IOException;

public final class InstallationTask implements Runnable {

    public final int mode;
    public final Installer installer;

    public InstallationTask(Installer installer, int mode) {
        this.mode = mode;
        this.installer = installer;
    }

    public final void run() {
        switch (mode) {
            case 0: {
                installer.runTask();
                return;
            }
            case 1: {
                installer.runTask();
                return;
            }
            default: {
                InstallationState installationState;
                // The state is read while holding both the Installer.LOCK monitor and the lock
                // from ProcessLock.acquire. If acquire returns null, only the monitor is held.
                synchronized (Installer.LOCK) {
                    installer.app.checkInitialized();
                    ProcessLock lock = ProcessLock.acquire(installer.app.context);
                    try {
                        installationState = installer.persistence.readState();
                        if (lock != null) {
                            lock.release();
                        }
                    } catch (Throwable error) {
                        // The process lock is released on the failing path too, before the error
                        // is rethrown, so a failed read does not leave it held.
                        if (lock != null) {
                            lock.release();
                        }
                        throw error;
                    }
                }
                InstallationState newState;
                try {
                    int status = installationState.status;
                    // Status 5 or 3 goes straight to createInstallation. Any other status must
                    // first pass the validator, and an invalid state ends the run with nothing
                    // persisted or reported.
                    if (status != 5 && status != 3) {
                        if (!installer.validator.isValid(installationState)) {
                            return;
                        }
                        newState = installer.registerInstallation(installationState);
                    } else {
                        newState = installer.createInstallation(installationState);
                    }
                } catch (FirebaseInstallationsException e) {
                    installer.notifyError(e);
                    return;
                }
                installer.persistState(newState);
                installer.dispatchResult(installationState, newState);
                // A resulting status of 4 carries an auth token, which is saved before the outcome
                // is reported.
                if (newState.status == 4) {
                    installer.saveAuthToken(newState.authToken);
                }
                // Status 5 becomes a generic FirebaseInstallationsException, and statuses 1 and 2
                // become an IOException asking the caller to retry. Every other status counts as
                // completion.
                if (newState.status == 5) {
                    installer.notifyError(new FirebaseInstallationsException());
                } else if (newState.status == 2 || newState.status == 1) {
                    installer.notifyError(new IOException(
                            "Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                } else {
                    installer.notifyCompletion(newState);
                }
                return;
            }
        }
    }
}
