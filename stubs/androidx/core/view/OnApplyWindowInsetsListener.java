package androidx.core.view;

import android.view.View;

/** Stand-in for androidx.core.view.OnApplyWindowInsetsListener: the platform listener (platform WindowInsets). */
public interface OnApplyWindowInsetsListener extends View.OnApplyWindowInsetsListener {
}
