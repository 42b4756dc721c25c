package unnamed;

import android.util.Pair;

import androidx.window.embedding.EmbeddingAdapter;

import java.util.Set;
import java.util.function.Predicate;

/**
 * Predicate over android.util.Pair. Mode 0 tests with EmbeddingAdapter.a and any other mode with
 * EmbeddingAdapter.d.
 */
public final class EmbeddingPairFilter implements Predicate {
    public final int mode;
    public final EmbeddingAdapter adapter;
    public final Set ruleSet;

    public EmbeddingPairFilter(EmbeddingAdapter embeddingAdapter, Set set, int i) {
        this.mode = i;
        this.adapter = embeddingAdapter;
        this.ruleSet = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.mode;
        Set set = this.ruleSet;
        EmbeddingAdapter embeddingAdapter = this.adapter;
        // Input that is not a Pair throws ClassCastException.
        Pair pair = (Pair) obj;
        switch (i) {
            case 0:
                return EmbeddingAdapter.a(embeddingAdapter, set, pair);
            default:
                return EmbeddingAdapter.d(embeddingAdapter, set, pair);
        }
    }
}
