/*
 * Tests the event transport from encoding through scheduling and storage, the per-session metadata
 * files written for crash reports, and the binder front end of the analytics wrapper. transport()
 * wires a scheduler whose executor only queues tasks and whose backend registry knows only "cct",
 * then returns an encoder for CRASH_REPORT events. Writing an event encodes its payload at once
 * and queues a SessionDataWriter task; drain() then runs the queued work, which reports to the
 * callback and, for a known backend, stores the event and schedules a job through the shared
 * SchedulerHandle. The queue, results and store are per-test fields, and the store is closed after
 * each test.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicMarkableReference;

/** Event transport and store, crash report files, analytics front end. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseTransportTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Tasks accumulate here in submission order until drain() runs them.
     */
    private final ArrayList<Runnable> queued = new ArrayList<Runnable>();
    /**
     * Holds each value the callback receives in its error path; a successful write adds null.
     */
    private final ArrayList<Exception> results = new ArrayList<Exception>();
    /**
     * Opened on the "events.db" file; closeStore() closes it after every test.
     */
    private final EventStore store = new EventStore(context, "events.db");
    private final SchedulerHandle handle = new SchedulerHandle();
    /**
     * Only the Exception overload is recorded, because the write path reports success and failure
     * through it.
     */
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onResult(Object result, ResultSink target) {
        }

        @Override
        public void onResult(Exception error) {
            results.add(error);
        }
    };

    @After
    public void closeStore() {
        store.close();
    }

    /** A transport to the backend through the runtime, whose executor only queues tasks. */
    private ScopedDependencies transport(String backend, Transformer transformer) {
        Executor queue = new Executor() {
            @Override
            public void execute(Runnable task) {
                queued.add(task);
            }
        };
        // Only "cct" is registered, so any other backend name fails once its queued task runs.
        HashMap<String, BackendFactory> backends = new HashMap<String, BackendFactory>();
        backends.put("cct", new BackendAdapter());
        // The same store is passed twice, filling two separate roles in the scheduler.
        EventScheduler scheduler = (EventScheduler) new ScopedDependencies(new ValueBox(new TaskExecutor(queue)),
                new ValueBox(new BackendRegistry(backends)), handle, new ValueBox(store), new ValueBox(store)).get();
        // The encoder factory accepts only JSON, and the priority context sets the backend name
        // with priority 0.
        EncoderFactory factory = new EncoderFactory(Collections.singleton(Encoding.of("json")),
                new PriorityContext(backend, 0), new TransportRuntime(scheduler));
        return factory.createEncoder("CRASH_REPORT", Encoding.of("json"), transformer);
    }

    /**
     * Sets the transformer's kind, which selects the payload form: 22 encodes the crash report
     * JSON and 1 encodes the session event JSON in the tests below.
     */
    private static Transformer kind(int kind) {
        Transformer transformer = new Transformer();
        transformer.kind = kind;
        return transformer;
    }

    /**
     * Rechecks the list on each pass, so tasks queued by running tasks are drained too, in FIFO
     * order.
     */
    private void drain() {
        while (!queued.isEmpty()) {
            queued.remove(0).run();
        }
    }

    @Test
    public void writtenEventReachesExecutorThenStoreAndQuery() {
        ReportPayload report = new ReportPayload("18.6", "1:42", "uuid", new FilesPayloadValue(Arrays.asList("a.dmp"), "org-1"));
        // The event priority 2 must match the PriorityContext("cct", 2) used by the queries below,
        // or the stored event would not be found.
        transport("cct", kind(22)).writeRequest(new TransportEvent(report, 2), callback);

        // Only queued so far; the payload is the report's JSON, files before orgId.
        assertEquals(1, queued.size());
        // The queued task is a SessionDataWriter whose fourth field holds the already encoded
        // EventPayload.
        EventPayload event = (EventPayload) ((SessionDataWriter) queued.get(0)).fourth;
        byte[] json = ("{\"sdkVersion\":\"18.6\",\"gmpAppId\":\"1:42\",\"installationUuid\":\"uuid\","
                + "\"ndkPayload\":{\"files\":[\"a.dmp\"],\"orgId\":\"org-1\"}}").getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(json, event.encodedPayload.bytes);
        assertEquals("CRASH_REPORT", event.transportName);

        drain();
        // Success is reported as a single null passed to onResult(Exception).
        assertEquals(Collections.singletonList(null), results);
        // Storing the event also schedules exactly one job through the handle.
        assertEquals(1, handle.scheduled.size());
        EventStoreClient client = new EventStoreClient(store);
        PriorityContext withEvents = new PriorityContext("cct", 2);
        PriorityContext without = new PriorityContext("cct", 0);
        // Query mode 0 answers whether events exist for the context, and mode 1 returns them as a
        // list.
        assertEquals(true, new DatabaseQueryTask(client, withEvents, 0).getValue());
        List<EventPayload> stored = (List<EventPayload>) new DatabaseQueryTask(client, withEvents, 1).getValue();
        assertEquals(1, stored.size());
        assertArrayEquals(json, stored.get(0).encodedPayload.bytes);
        // The stored event carries device metadata, with the model taken from Build.MODEL.
        assertEquals(Build.MODEL, stored.get(0).metadata.get("model"));
        assertEquals(false, new DatabaseQueryTask(client, without, 0).getValue());
        assertTrue(((List) new DatabaseQueryTask(client, without, 1).getValue()).isEmpty());
    }

    @Test
    public void refusedEncodingUnknownBackendAndMissingTransformer() {
        try {
            // The proto encoding is checked against the supported set before the null context or
            // runtime is used, and the error lists the supported encodings.
            new EncoderFactory(Collections.singleton(Encoding.of("json")), null, null).createEncoder("x", Encoding.of("proto"), kind(1));
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("Supported encodings are: [Encoding{name=\"json\"}]"));
        }

        // The quote inside the id checks that the JSON output escapes it.
        SessionEvent session = new SessionEvent("s\"1", "s0", 2, 5L, null);
        // The unknown backend does not stop encoding; the event is still queued, and the failure
        // only shows up once it is drained.
        transport("gone", kind(1)).writeRequest(new TransportEvent(session, 0), callback);
        // Other kinds carry a session event as its JSON text.
        assertArrayEquals("{\"sessionId\":\"s\\\"1\",\"firstSessionId\":\"s0\",\"sessionIndex\":2,\"eventTimestampUs\":5,\"applicationInfo\":null}".getBytes(StandardCharsets.UTF_8),
                ((EventPayload) ((SessionDataWriter) queued.get(0)).fourth).encodedPayload.bytes);
        drain();
        // The error reaches the callback instead of being thrown, and nothing is scheduled.
        assertEquals("Transport backend 'gone' is not registered", results.get(0).getMessage());
        assertTrue(handle.scheduled.isEmpty());

        try {
            // A missing transformer throws synchronously from writeRequest, so no task is queued.
            transport("cct", null).writeRequest(new TransportEvent(session, 0), callback);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Null transformer", e.getMessage());
        }
        assertTrue(queued.isEmpty());
    }

    @Test
    public void sessionMetadataFilesReadBack() throws Exception {
        FileStore files = new FileStore(context.getFilesDir());
        // The user id sits in an AtomicMarkableReference with the mark unset; the writer reads it
        // from there for the user-data file.
        SessionContext session = new SessionContext(files, new AtomicMarkableReference<String>("user-7", false));
        HashMap<String, String> rollout = new HashMap<String, String>();
        rollout.put("rolloutId", "r1");
        // Run directly rather than queued, so all three files for session "s1" exist once run()
        // returns.
        new SessionDataWriter(session, "s1", Collections.singletonMap("level", "3"), Arrays.asList(rollout), 1).run();

        assertEquals("3", read(files, "keys").getString("level"));
        assertEquals("user-7", read(files, "user-data").getString("userId"));
        assertEquals("r1", read(files, "rollouts-state").getJSONArray("rolloutsState").getJSONObject(0).getString("rolloutId"));
    }

    private static JSONObject read(FileStore files, String name) throws Exception {
        // Resolves the file through the store's session directory layout for session "s1" and
        // parses its UTF-8 text as one JSON object.
        return new JSONObject(new String(Files.readAllBytes(files.directories.sessionFile("s1", name).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void binderQueriesAnswerFromWrapperAndGiveUpAfterTimeout() throws Exception {
        AnalyticsWrapper wrapper = new AnalyticsWrapper(context);
        SessionBinderStub stub = new SessionBinderStub(wrapper);
        // Each property arrives as a Bundle with origin, name and typed value, as built by
        // property().
        stub.setProperty(property("level", 5L));
        stub.setProperty(property("_ltv", "x"));
        assertEquals(wrapper.instanceId, stub.getInstanceId());
        assertEquals(2, stub.getPropertyList("app", null).size());
        // Both properties are listed, but with the false flag getProperties leaves out "_ltv" and
        // returns only "level".
        assertEquals(Collections.singletonMap("level", 5L), stub.getProperties("app", null, false));
        assertEquals(25, stub.getMaxPropertyCount("app"));
        // Clearing "level" leaves only "_ltv" in the list.
        stub.clearProperty("level", null, null);
        assertEquals(1, stub.getPropertyList("app", null).size());

        // A busy worker: queries return their fallbacks once the wait is over.
        final CountDownLatch release = new CountDownLatch(1);
        // Blocks the wrapper's worker on the latch, so queries that need the worker can only wait.
        wrapper.enqueue(new Runnable() {
            @Override
            public void run() {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        // Both queries give up after their wait and return their null fallback.
        assertNull(stub.getAppId());
        assertNull(stub.getCurrentName());
        stub.generateEventId();
        // The counter is already 1 while the worker is still blocked, so generateEventId does not
        // wait for that worker to update it.
        assertEquals(1, wrapper.eventIdCounter);
        // Releases the worker so its thread can finish after the test.
        release.countDown();
    }

    private static Bundle property(String name, Object value) {
        Bundle bundle = new Bundle();
        bundle.putString("origin", "app");
        bundle.putString("name", name);
        // BundleReceiver.put stores the value under a type that matches it, so a Long and a String
        // go in differently.
        BundleReceiver.put(bundle, "value", value);
        return bundle;
    }
}
