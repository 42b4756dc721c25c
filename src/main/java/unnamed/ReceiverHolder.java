package unnamed;

import kotlin.jvm.internal.CallableReference;

/** Marker for a reference with no bound receiver. */
public final class ReceiverHolder {
    public static final Object NO_RECEIVER = CallableReference.NO_RECEIVER;
}
