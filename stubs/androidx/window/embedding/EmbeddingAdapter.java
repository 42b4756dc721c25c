// Stand-in for androidx.window's EmbeddingAdapter: only its obfuscated statics a and d, the bodies of
// the split-pair predicates it hands the platform. The set holds the rule's SplitPairFilters.
package androidx.window.embedding;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import java.util.Set;

public final class EmbeddingAdapter {
    /** True when a filter of the set matches the (primary Activity, secondary Activity) pair. */
    public static boolean a(EmbeddingAdapter adapter, Set set, Pair pair) {
        for (Object filter : set) {
            if (((SplitPairFilter) filter).matchesActivityPair((Activity) pair.first, (Activity) pair.second)) {
                return true;
            }
        }
        return false;
    }

    /** True when a filter of the set matches the (primary Activity, secondary Intent) pair. */
    public static boolean d(EmbeddingAdapter adapter, Set set, Pair pair) {
        for (Object filter : set) {
            if (((SplitPairFilter) filter).matchesActivityIntentPair((Activity) pair.first, (Intent) pair.second)) {
                return true;
            }
        }
        return false;
    }
}
