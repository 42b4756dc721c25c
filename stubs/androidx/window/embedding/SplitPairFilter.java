// Stand-in for androidx.window's SplitPairFilter: which primary activity and which secondary activity
// (or intent) a split rule applies to. Names may end in "*" to match a prefix, or be "*" for any.
package androidx.window.embedding;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public final class SplitPairFilter {
    public final ComponentName primaryActivityName;
    public final ComponentName secondaryActivityName;
    public final String secondaryActivityIntentAction;

    /**
     * Nothing is checked here, where the library's constructor rejects an empty package name and a
     * "*" anywhere but at the end of a name.
     */
    public SplitPairFilter(ComponentName primaryActivityName, ComponentName secondaryActivityName,
            String secondaryActivityIntentAction) {
        this.primaryActivityName = primaryActivityName;
        this.secondaryActivityName = secondaryActivityName;
        this.secondaryActivityIntentAction = secondaryActivityIntentAction;
    }

    public boolean matchesActivityPair(Activity primary, Activity secondary) {
        return matchesActivityIntentPair(primary, new Intent(secondary.getIntent()).setComponent(secondary.getComponentName()));
    }

    public boolean matchesActivityIntentPair(Activity primary, Intent secondaryIntent) {
        return matches(primary.getComponentName(), primaryActivityName)
                && matches(secondaryIntent.getComponent(), secondaryActivityName)
                && (secondaryActivityIntentAction == null
                        || secondaryActivityIntentAction.equals(secondaryIntent.getAction()));
    }

    private static boolean matches(ComponentName actual, ComponentName rule) {
        if (actual == null) {
            return "*".equals(rule.getPackageName()) && "*".equals(rule.getClassName());
        }
        return matches(actual.getPackageName(), rule.getPackageName())
                && matches(actual.getClassName(), rule.getClassName());
    }

    private static boolean matches(String actual, String rule) {
        return rule.endsWith("*") ? actual.startsWith(rule.substring(0, rule.length() - 1)) : actual.equals(rule);
    }
}
