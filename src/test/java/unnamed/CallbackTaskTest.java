/*
 * Runs CallbackTask directly on the calling thread to check what it hands to a ResponseCallback: a
 * response, a failure, and a response for a call that is already canceled. Recorder logs each
 * delivery as a pair of call and payload, so indexes 0 and 1, 2 and 3, and 4 and 5 hold the three
 * runs in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CallbackTaskTest {
    /** Records what the user callback is told, with the call it is told about. */
    static final class Recorder implements ResponseCallback {
        final List<Object> got = new ArrayList<Object>();

        public void onResponse(ExecutorCall call, CallResponse response) {
            got.add(call);
            got.add(response);
        }

        public void onFailure(ExecutorCall call, Throwable t) {
            got.add(call);
            got.add(t);
        }
    }

    @Test
    public void deliversResponseCancellationAndFailure() {
        ExecutorCall call = new ExecutorCall("apps.json");
        Recorder recorder = new Recorder();
        // The same recorder is passed inside the DelegatingCallback and as its own argument, and
        // each delivery names the wrapped call.
        DelegatingCallback delegating = new DelegatingCallback(call, recorder);
        CallResponse response = new CallResponse(200, "body");

        // The last argument picks the kind of delivery: 0 goes with a response and 1 with a
        // throwable in these calls.
        new CallbackTask(delegating, recorder, response, 0).run();
        assertSame(call, recorder.got.get(0));
        assertSame(response, recorder.got.get(1));

        IOException failure = new IOException("refused");
        new CallbackTask(delegating, recorder, failure, 1).run();
        assertSame(call, recorder.got.get(2));
        assertSame(failure, recorder.got.get(3));

        // A call canceled before delivery reports "Canceled" in place of its response.
        call.delegate.canceled = true;
        new CallbackTask(delegating, recorder, response, 0).run();
        assertSame(call, recorder.got.get(4));
        assertEquals(IOException.class, recorder.got.get(5).getClass());
        assertEquals("Canceled", ((IOException) recorder.got.get(5)).getMessage());
        // Six entries mean that each run delivered exactly once.
        assertEquals(6, recorder.got.size());
    }
}
