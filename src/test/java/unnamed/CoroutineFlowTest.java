/*
 * Drives flow collection and the resume helper by hand, with no dispatcher: SuspendingCollector
 * suspends on every emit and keeps the continuation, and the test resumes it until nothing is
 * pending. An ErrorReportingTask is passed as the outer continuation; its outcome shows how the
 * run ended, and the handler given to its Environment appends each reported error to recorded. The
 * tests check that the layout adapter drops repeats and empty layouts, that nested CollectingFlow
 * values arrive one resume at a time, and that an upstream swallowing the downstream's error is
 * refused. They also check that a failing resumed action is reported with the earlier cause
 * attached.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.slidingpanelayout.widget.FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import org.junit.Test;

public class CoroutineFlowTest {

    /** Records each value and suspends; the test resumes it through pending. */
    static final class SuspendingCollector implements FlowCollector {
        final List<Object> values = new ArrayList<>();
        /**
         * The continuation of the latest emit, or null when nothing waits to be resumed.
         */
        Continuation pending;

        public Object emit(Object value, Continuation cont) {
            values.add(value);
            pending = cont;
            // Returning the suspend marker makes every emit a suspension, so each value needs a
            // resume before the flow moves on.
            return CoroutineIntrinsics.COROUTINE_SUSPENDED;
        }

        void resumeAll() {
            while (pending != null) {
                Continuation cont = pending;
                // Cleared before resuming, so an emit during resumeWith sets a new pending and
                // keeps the loop going, while a run that ends leaves it null.
                pending = null;
                cont.resumeWith(Unit.INSTANCE);
            }
        }
    }

    final List<Throwable> recorded = new ArrayList<>();
    /**
     * Errors reported through the environment's handler land in recorded, which the last test
     * reads.
     */
    final ErrorReportingTask task = new ErrorReportingTask(new Environment((thread, error) -> recorded.add(error)), true);

    @Test
    public void layoutFlowAdapterPassesEachChangedLayoutOnce() {
        Object a = "fold A", b = "fold B";
        // The six states yield a, b, a: a repeated state passes nothing, and neither does the
        // empty list.
        List<List<Object>> states = Arrays.asList(List.of(a), List.of(a), List.of(), List.of(b), List.of(b), List.of(a));
        LayoutFlowAdapter adapter = new LayoutFlowAdapter(
                new FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1(
                        new CollectingFlow(0, states)));
        SuspendingCollector collector = new SuspendingCollector();

        // The first emit suspends, so collect returns the marker instead of running to the end.
        assertSame(CoroutineIntrinsics.COROUTINE_SUSPENDED, adapter.collect(collector, task));
        // Each resume goes through the frame's invokeSuspend back into CollectingFlow.collect.
        collector.resumeAll();
        assertEquals(Arrays.asList(a, b, a), collector.values);
        // Once the last resume runs the flow to its end, the task receives Unit.
        assertSame(Unit.INSTANCE, task.outcome);
    }

    @Test
    public void guardedCollectResumesAndKeepsExceptionTransparency() {
        SuspendingCollector collector = new SuspendingCollector();
        // A CollectingFlow built with 1 wraps one built with 0; both values still reach the
        // collector one resume at a time.
        assertSame(CoroutineIntrinsics.COROUTINE_SUSPENDED,
                new CollectingFlow(1, new CollectingFlow(0, List.of(1, 2))).collect(collector, task));
        collector.resumeAll();
        assertEquals(List.of(1, 2), collector.values);
        assertSame(Unit.INSTANCE, task.outcome);

        // An upstream that swallows the downstream's error and emits again is refused.
        FlowSource swallowing = new FlowSource() {
            // This upstream catches the exception from the first emit and emits again, which
            // collect must reject.
            public Object collect(FlowCollector downstream, Continuation cont) {
                try {
                    downstream.emit(1, cont);
                } catch (IllegalArgumentException ignored) {
                }
                return downstream.emit(2, cont);
            }
        };
        FlowCollector failing = (value, cont) -> {
            throw new IllegalArgumentException("no");
        };
        // The violation is thrown straight out of collect.
        IllegalStateException violation = assertThrows(IllegalStateException.class,
                () -> new CollectingFlow(1, swallowing).collect(failing, task));
        assertTrue(violation.getMessage().startsWith("Flow exception transparency is violated"));
    }

    @Test
    public void resumedActionFailureIsReportedWithItsCause() {
        // A one-slot array lets the lambda hand its continuation back to the test.
        Continuation[] frame = new Continuation[1];
        Function3<Object, Object, Object, Object> suspendingAction = (collector, cause, cont) -> {
            frame[0] = (Continuation) cont;
            return CoroutineIntrinsics.COROUTINE_SUSPENDED;
        };
        Throwable cause = new IllegalStateException("upstream failed");

        // resume runs the action with the cause; the action suspends, so resume returns the marker
        // as well.
        assertSame(CoroutineIntrinsics.COROUTINE_SUSPENDED, CoroutineUtils.resume(null, suspendingAction, cause, task));
        // The frame re-enters resume with the action's result: here a later failure of the action.
        Throwable late = new IllegalArgumentException("action failed");
        // Failing the action's frame reports late to the handler once, attaches the original cause
        // to it as suppressed, and ends task with that failure.
        frame[0].resumeWith(ResultKt.createFailure(late));

        assertEquals(List.of(late), recorded);
        assertArrayEquals(new Throwable[] {cause}, late.getSuppressed());
        assertSame(late, ((Result.Failure) task.outcome).exception);

        // Resumed with a value, the action's run ends in Unit and nothing is reported.
        ErrorReportingTask quiet = new ErrorReportingTask(task.context, true);
        CoroutineUtils.resume(null, suspendingAction, null, quiet);
        frame[0].resumeWith(Unit.INSTANCE);
        assertSame(Unit.INSTANCE, quiet.outcome);
        // recorded still holds only late, so a normal end reports nothing.
        assertEquals(1, recorded.size());
    }
}
