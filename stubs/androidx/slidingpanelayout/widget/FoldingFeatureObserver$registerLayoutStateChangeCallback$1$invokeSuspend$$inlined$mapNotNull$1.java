package androidx.slidingpanelayout.widget;

import java.util.List;

import kotlin.Unit;
import unnamed.Continuation;
import unnamed.FlowCollector;
import unnamed.FlowSource;

/**
 * Stand-in for androidx.slidingpanelayout's FoldingFeatureObserver flow (mapNotNull over the window
 * layout states): only collect, which this app calls. Each upstream layout state is the List of the
 * window's display features; it becomes its folding feature (the first one), and a state with none
 * is dropped.
 */
public final class FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1
        implements FlowSource {
    public final FlowSource upstream;

    public FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1(FlowSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation cont) {
        return upstream.collect(new FeatureCollector(collector), cont);
    }

    private static final class FeatureCollector implements FlowCollector {
        private final FlowCollector downstream;

        FeatureCollector(FlowCollector downstream) {
            this.downstream = downstream;
        }

        @Override
        public Object emit(Object layoutState, Continuation cont) {
            List features = (List) layoutState;
            return features.isEmpty() ? Unit.INSTANCE : downstream.emit(features.get(0), cont);
        }
    }
}
