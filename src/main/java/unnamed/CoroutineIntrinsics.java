package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CoroutineIntrinsics {
    /** Returned by a suspend function that will hand its outcome to its continuation later. */
    public static final Object COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
}
