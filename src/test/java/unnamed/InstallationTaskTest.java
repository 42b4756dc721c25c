/*
 * Tests InstallationTask, which moves a stored installation state forward with a stub server and
 * tells listeners the outcome. Each test seeds the persistence with a state (status number, id,
 * auth token, expiry), runs a task with a mode number, then checks the state read back, the
 * installer's cached token and what the two Recorders received. done collects the state or error
 * for each completed run; ids collects only an id that the server assigns in place of the local
 * one. The server stub's token, id and online fields decide whether a step succeeds, is refused or
 * cannot be reached.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.installations.FirebaseInstallationsException;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallationTaskTest {
    Context context;
    Installer installer;
    FirebaseComponentsTest.Recorder done;
    FirebaseComponentsTest.Recorder ids;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The server hands out "token-1" until a test changes its fields.
        Installer.Server server = new Installer.Server();
        server.token = "token-1";
        installer = new Installer(new AppInstance(context), server);
        done = new FirebaseComponentsTest.Recorder();
        ids = new FirebaseComponentsTest.Recorder();
        // done receives full states or errors, while ids receives only id strings.
        installer.listeners.add(done);
        installer.idListeners.add(ids);
    }

    @Test
    public void passRegistersAStoredUnregisteredState() {
        // Status 3 with an id but no token; after the run below, status 4 with a token is stored.
        installer.persistence.writeState(new InstallationState(3, "fid-1", null, 0L));
        new InstallationTask(installer, 2).run();
        InstallationState stored = installer.persistence.readState();
        assertEquals(4, stored.status);
        assertEquals("fid-1", stored.id);
        assertEquals("token-1", stored.authToken);
        // Expiry is set from the token's lifetime, so it lies after the current time.
        assertTrue(stored.expiresAt > System.currentTimeMillis());
        assertEquals("token-1", installer.authToken);
        assertEquals(1, done.got.size());
        assertEquals("token-1", ((InstallationState) done.got.get(0)).authToken);
        // The id is kept, so the id listeners hear nothing.
        assertTrue(ids.got.isEmpty());

        // A registered state whose token is still good is rejected: nothing runs, nobody is told.
        installer.server.token = "token-2";
        // The listener is added again before each further run; the assertions expect at most one
        // more entry per run.
        installer.listeners.add(done);
        new InstallationTask(installer, 2).run();
        // The stored status 4 state has a token that is still valid, so the server's new token is
        // never fetched and done stays at one entry.
        assertEquals("token-1", installer.persistence.readState().authToken);
        assertEquals(1, done.got.size());
    }

    @Test
    public void freshInstallGetsAnIdAndToken() {
        // Mode 0 on empty persistence creates an id locally and then registers it.
        new InstallationTask(installer, 0).run();
        InstallationState first = installer.persistence.readState();
        assertEquals(4, first.status);
        assertNotNull(first.id);
        assertEquals(first.id, ((InstallationState) done.got.get(0)).id);
        assertTrue(ids.got.isEmpty());

        // An id the server registers instead is passed on to the id listeners.
        installer.persistence.writeState(new InstallationState(2, null, null, 0L));
        installer.server.id = "server-fid";
        new InstallationTask(installer, 1).run();
        assertEquals("server-fid", installer.persistence.readState().id);
        // A server-assigned id is passed to the id listeners as a plain string.
        assertEquals("server-fid", ids.got.get(0));
    }

    @Test
    public void failuresAreReported() {
        // Server out of reach: the error is reported and nothing is stored.
        installer.persistence.writeState(new InstallationState(3, "fid-1", null, 0L));
        installer.server.online = false;
        new InstallationTask(installer, 2).run();
        // The unreachable server leaves status 3 in place, and the listener gets a
        // FirebaseInstallationsException.
        assertEquals(3, installer.persistence.readState().status);
        assertTrue(done.got.get(0) instanceof FirebaseInstallationsException);

        // Registration refused: the failed state is stored and reported.
        installer.server.online = true;
        installer.server.token = null;
        installer.listeners.add(done);
        new InstallationTask(installer, 2).run();
        // A server that returns no token makes registration fail, and status 5 is stored.
        assertEquals(5, installer.persistence.readState().status);
        assertTrue(done.got.get(1) instanceof FirebaseInstallationsException);

        // A token refresh refused: the id is no longer known.
        installer.persistence.writeState(new InstallationState(4, "fid-1", "old", 0L));
        installer.listeners.add(done);
        new InstallationTask(installer, 2).run();
        assertEquals(2, installer.persistence.readState().status);
        assertTrue(done.got.get(2) instanceof IOException);
    }

    @Test
    public void providerFactoryBuildsAppInfoAndContextService() {
        // Mode 1 builds AndroidAppInfo from the app; under Robolectric the process name is the
        // package name.
        AndroidAppInfo info = (AndroidAppInfo) new ProviderFactory(new ValueBox(new AppInstance(context)), 1).get();
        assertEquals(context.getPackageName(), info.packageName);
        assertEquals(context.getPackageName(), info.currentProcessDetails.processName);
        // Mode 2 wraps the boxed Context in a ContextService that holds that same instance.
        assertSame(context, ((ContextService) new ProviderFactory(new ValueBox(context), 2).get()).context);
    }
}
