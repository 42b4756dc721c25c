/*
 * Checks two helpers under Robolectric: threads from BackgroundThreadFactory run at Android's
 * background priority, and ManagerSingleton hands out one Manager bound to the application
 * context, whatever context it is given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Process;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The helpers that need Android: the background thread factory and the manager singleton. */
@RunWith(RobolectricTestRunner.class)
public class AndroidHelpersTest {

    @Test
    public void factoryThreadsRunAtBackgroundPriority() throws Exception {
        // MIN_VALUE is not a valid thread priority, so if run never executes, the final check
        // fails.
        final int[] priority = {Integer.MIN_VALUE};
        Thread thread = new BackgroundThreadFactory().newThread(new Runnable() {
            @Override
            public void run() {
                priority[0] = Process.getThreadPriority(Process.myTid());
            }
        });
        // newThread returns the thread unstarted; the priority is read inside run, on that thread
        // itself.
        assertEquals(Thread.State.NEW, thread.getState());
        thread.start();
        thread.join();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority[0]);
    }

    @Test
    public void managerIsCreatedOnceOnTheApplicationContext() {
        Context app = RuntimeEnvironment.getApplication();
        Manager manager = ManagerSingleton.getManager(new ContextWrapper(app));
        assertSame(app, manager.context);
        assertFalse(manager.flag);
        // A second call with a different context returns the same instance.
        assertSame(manager, ManagerSingleton.getManager(app));
    }
}
