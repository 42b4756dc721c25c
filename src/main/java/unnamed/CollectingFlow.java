package unnamed;

import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;

/**
 * A cold flow whose collect is a resumable state machine. Mode 0 emits the elements of an Iterable
 * (its frame, CollectContinuation, keeps the collector and the iterator); mode 1 collects an
 * upstream FlowSource through a SavedCollector (its frame, ContinuationImpl, keeps this flow and that
 * collector). A frame re-enters collect with a null collector and the sign bit of its label set;
 * the other bits say where to go on.
 */
public final class CollectingFlow implements FlowSource {
    public final int mode;
    /** Mode 0: the Iterable; mode 1: the upstream FlowSource. */
    public final Object source;

    public CollectingFlow(int mode, Object source) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation cont) {
        return mode == 0 ? emitAll(collector, cont) : collectSafely(collector, cont);
    }

    private Object emitAll(FlowCollector collector, Continuation cont) {
        CollectContinuation frame;
        if (cont instanceof CollectContinuation && (((CollectContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            frame = (CollectContinuation) cont;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CollectContinuation(this, cont);
        }
        // A failed emit that resumed later arrives here as a failure result.
        ResultKt.throwOnFailure(frame.result);
        Iterator elements;
        if (frame.label == 0) {
            elements = ((Iterable) source).iterator();
        } else {
            collector = frame.collector;
            elements = (Iterator) frame.capturedState;
        }
        while (elements.hasNext()) {
            frame.collector = collector;
            frame.capturedState = elements;
            frame.label = 1;
            if (collector.emit(elements.next(), frame) == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
                return CoroutineIntrinsics.COROUTINE_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }

    private Object collectSafely(FlowCollector collector, Continuation cont) {
        ContinuationImpl frame;
        if (cont instanceof ContinuationImpl && (((ContinuationImpl) cont).label & Integer.MIN_VALUE) != 0) {
            frame = (ContinuationImpl) cont;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ContinuationImpl(this, cont);
        }
        if (frame.label == 0) {
            frame.savedFlow = this;
            frame.savedCollector = new SavedCollector(collector);
            frame.label = 1;
            if (((FlowSource) source).collect(frame.savedCollector, frame) == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
                return CoroutineIntrinsics.COROUTINE_SUSPENDED;
            }
        } else {
            // The upstream finished after suspending: its outcome is the frame's result.
            ResultKt.throwOnFailure(frame.result);
        }
        return Unit.INSTANCE;
    }
}
