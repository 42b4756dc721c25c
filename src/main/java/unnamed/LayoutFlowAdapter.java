/*
 * Adapts a mapped layout-state flow to FlowSource. collect wraps the downstream collector in a
 * ReferenceCollector that shares an ObjectRef starting at Sentinel.UNSET, then collects the
 * wrapped flow into it.
 */
package unnamed;

import androidx.slidingpanelayout.widget.FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1;

import kotlin.Unit;

public final class LayoutFlowAdapter implements FlowSource {

    public final FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1 flow;

    public LayoutFlowAdapter(FoldingFeatureObserver$registerLayoutStateChangeCallback$1$invokeSuspend$$inlined$mapNotNull$1 layoutStateFlow) {
        this.flow = layoutStateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        ObjectRef objectRef = new ObjectRef();
        objectRef.value = Sentinel.UNSET;
        ReferenceCollector referenceCollector = new ReferenceCollector(this, objectRef, flowCollector);
        Object result = this.flow.collect(referenceCollector, continuation);
        // A suspended collection returns COROUTINE_SUSPENDED unchanged so that the caller suspends
        // too. A finished one yields Unit.
        if (result == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
