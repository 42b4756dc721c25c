/*
 * Tests three pieces of component wiring: a dependency container restricted to one component's
 * declared needs, factories that build session objects from their providers, and a task that runs
 * on a delegate executor and reports to a listener. The restricted container forwards each
 * permitted request to the shared PARENT stub and refuses the rest with an
 * IllegalArgumentException, which assertRefused checks by exact message. The executor tests pass a
 * queueing Executor, so each task body runs only when the test pulls it from the list and runs it.
 * Recorder is shared with InstallationTaskTest as a listener that keeps every outcome in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import org.junit.Test;

public class FirebaseComponentsTest {
    /** Records what a listener is told. */
    static final class Recorder implements TaskListener {
        /**
         * Results and errors go into one list in arrival order, so a successful null result and a
         * Throwable can be told apart only by their type.
         */
        final List<Object> got = new ArrayList<Object>();

        public void set(Object result) {
            got.add(result);
        }

        public void setException(Throwable error) {
            got.add(error);
        }
    }

    /**
     * A single shared instance, so assertSame can prove that the container passed the parent's
     * provider through rather than wrapping it.
     */
    static final ValueProvider PROVIDER = new ValueProvider() {
        public Object get() {
            return 7;
        }
    };

    /**
     * Static and never cleared; the publishing assertion expects exactly one event here, so any
     * other code that publishes through PARENT would change that result.
     */
    static final List<Object> PUBLISHED = new ArrayList<Object>();

    /** A parent that answers every request. */
    static final DependencyContainer PARENT = new DependencyContainer() {
        public Object get(Class clazz) {
            // EventPublisher requests get a publisher that appends to PUBLISHED; every other class
            // request yields the string "service".
            return clazz == EventPublisher.class ? (EventPublisher) PUBLISHED::add : "service";
        }

        public Object get(DependencyKey key) {
            return "service";
        }

        public Set getSet(DependencyKey key) {
            return Collections.singleton(1.5);
        }

        public ValueProvider getProvider(Class clazz) {
            return PROVIDER;
        }

        public ValueProvider getProvider(DependencyKey key) {
            return PROVIDER;
        }

        public DeferredValue getDeferred(DependencyKey key) {
            return null;
        }
    };

    /**
     * Passes only if the request throws IllegalArgumentException with exactly this message; a
     * normal return fails the test.
     */
    static void assertRefused(Runnable request, String message) {
        try {
            request.run();
            fail("expected refusal: " + message);
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void restrictedContainerForwardsOnlyDeclaredDependencies() {
        // Each Dependency pairs a key with two numbers, and those numbers decide which request
        // style is allowed: String answers get(), Integer answers only getProvider(), and Double
        // answers only the set lookup.
        Set<Dependency> deps = new HashSet<Dependency>();
        deps.add(new Dependency(DependencyKey.of(String.class), 0, 0));
        deps.add(new Dependency(DependencyKey.of(Integer.class), 1, 0));
        deps.add(new Dependency(DependencyKey.of(Double.class), 0, 2));
        // The component declares Integer as its only published event type, which is what lets
        // publish(5) through below.
        final ScopedDependencies restricted = new ScopedDependencies(new ComponentSpec(deps, Collections.singleton(Integer.class)), PARENT);

        assertEquals("service", restricted.get(String.class));
        assertSame(PROVIDER, restricted.getProvider(Integer.class));
        // The set lookup returns the parent's getSet result unchanged: a singleton holding 1.5.
        assertEquals(Collections.singleton(1.5), restricted.getDependencySetByClass(Double.class));
        // Integer is declared, but only for provider access, so a direct get() is refused.
        assertRefused(() -> restricted.get(Integer.class), "Attempting to request an undeclared dependency class java.lang.Integer.");
        assertRefused(() -> restricted.getProvider(String.class), "Attempting to request an undeclared dependency Provider<java.lang.String>.");
        assertRefused(() -> restricted.getDeferred(Long.class), "Attempting to request an undeclared dependency Deferred<java.lang.Long>.");
        // String is declared for get(), yet a set request for it is still refused; the message
        // names the request shape as Set<...>.
        assertRefused(() -> restricted.getSet(DependencyKey.of(String.class)), "Attempting to request an undeclared dependency Set<java.lang.String>.");
        // A publishing component may ask for a publisher: declared events reach the parent's, others are refused.
        final EventPublisher publisher = (EventPublisher) restricted.get(EventPublisher.class);
        // The int autoboxes to Integer, a declared event type, so it is forwarded to the parent's
        // publisher, which appends it to PUBLISHED.
        publisher.publish(5);
        assertEquals(Collections.singletonList(5), PUBLISHED);
        // A String event is not declared; the message uses the event's own text, "tick".
        assertRefused(() -> publisher.publish("tick"), "Attempting to publish an undeclared event tick.");
    }

    @Test
    public void sessionFactoriesBuildFromTheirProviders() {
        TimeSource time = new TimeSource();
        AppHandle handle = new AppHandle();
        SessionSettings settings = new SessionSettings();
        SessionDatastore store = new SessionDatastore();
        // A one-slot array lets the anonymous provider count its calls.
        final int[] generated = {0};
        LazyInstanceProvider generator = new LazyInstanceProvider(new InstanceProvider() {
            public Object get() {
                generated[0]++;
                return new SessionGenerator();
            }
        });
        // With these arguments get() builds a SessionCoordinator from the four boxed values and
        // the lazy generator.
        ScopedDependencies coordinators = new ScopedDependencies(new ValueBox(time), new ValueBox(handle), new ValueBox(settings), new ValueBox(store), generator, 3);
        SessionCoordinator a = (SessionCoordinator) coordinators.get();
        SessionCoordinator b = (SessionCoordinator) coordinators.get();
        assertSame(time, a.timeSource);
        assertSame(handle, a.app);
        assertSame(settings, a.settings);
        assertSame(store, a.datastore);
        // Each get() builds a new coordinator, but both share one generator, and the counter shows
        // the lazy provider created it only once.
        assertTrue(a != b);
        assertSame(a.generator, b.generator);
        assertEquals(1, generated[0]);

        // A null context is enough here, because the publisher only stores the AppInstance.
        AppInstance app = new AppInstance(null);
        SessionRepository repo = new SessionRepository();
        DispatcherHolder dispatcher = new DispatcherHolder();
        // The adapter is built lazily from a ProviderFactory around PROVIDER; the resulting
        // publisher's transport holds that same provider.
        LazyInstanceProvider adapter = new LazyInstanceProvider(new ProviderFactory(new ValueBox(PROVIDER), 0));
        SessionEventPublisher publisher = (SessionEventPublisher) new ScopedDependencies(new ValueBox(app), new ValueBox(handle), new LazyInstanceProvider(new ValueBox(repo)), adapter, new ValueBox(dispatcher)).get();
        assertSame(app, publisher.app);
        assertSame(handle, publisher.handle);
        assertSame(repo, publisher.repository);
        assertSame(PROVIDER, publisher.transport.provider);
        assertSame(dispatcher, publisher.dispatcher);
    }

    @Test
    public void dueTaskRunsOnTheDelegateAndReportsItsOutcome() {
        final List<Runnable> queued = new ArrayList<Runnable>();
        // This executor only records tasks, so nothing runs until the test takes a task from the
        // list and runs it.
        TaskExecutor owner = new TaskExecutor(new Executor() {
            public void execute(Runnable r) {
                queued.add(r);
            }
        });
        final int[] runs = {0};
        Recorder once = new Recorder();
        // run() only hands the body to the delegate; the counter is still 0 until the queued task
        // runs.
        new ExecutorTask(owner, () -> runs[0]++, once, 0).run();
        assertEquals(0, runs[0]);
        queued.get(0).run();
        assertEquals(1, runs[0]);
        // A successful run reports a single null result through set().
        assertEquals(Collections.singletonList(null), once.got);

        // A failing periodic task reports the failure and rethrows it, which ends its schedule.
        final IllegalStateException boom = new IllegalStateException("boom");
        Recorder periodic = new Recorder();
        // The final argument 1 marks this task as periodic, unlike the 0 used above.
        new ExecutorTask(owner, () -> { throw boom; }, periodic, 1).run();
        try {
            // The queued task throws the body's own exception instead of swallowing it.
            queued.get(1).run();
            fail();
        } catch (IllegalStateException e) {
            assertSame(boom, e);
        }
        // The listener receives the same exception once, through setException, before it is
        // rethrown.
        assertEquals(Collections.singletonList(boom), periodic.got);
    }
}
