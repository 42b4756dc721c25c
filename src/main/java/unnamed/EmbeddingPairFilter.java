/*
 * Predicate over android.util.Pair values that forwards each test to one of two static
 * EmbeddingAdapter methods, chosen by mode, together with the adapter and the rule set captured at
 * construction.
 */
package unnamed;

import android.util.Pair;

import androidx.window.embedding.EmbeddingAdapter;

import java.util.Set;
import java.util.function.Predicate;

public final class EmbeddingPairFilter implements Predicate {
    public final int mode;
    public final EmbeddingAdapter adapter;
    public final Set ruleSet;

    public EmbeddingPairFilter(EmbeddingAdapter adapter, Set ruleSet, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.ruleSet = ruleSet;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object input) {
        Pair pair = (Pair) input;
        // Mode 0 calls a; every other mode value calls d.
        switch (mode) {
            case 0:
                return EmbeddingAdapter.a(adapter, ruleSet, pair);
            default:
                return EmbeddingAdapter.d(adapter, ruleSet, pair);
        }
    }
}
