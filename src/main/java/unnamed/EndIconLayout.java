/*
 * Shows the end icon only while the attached EditText has focus and holds text. The layout owns
 * one IconDelegate, which is also the focus listener that applyFocusListeners puts on the
 * EditText. Each focus change or attach notice sends control back to updateIcon, which recomputes
 * the visibility from the current editText field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * End-icon area of a text field: the icon shows while the field has focus and holds text.
 */
public final class EndIconLayout {
    public final View iconView;
    public final EditTextWatcher textWatcher = new EditTextWatcher(this);
    public EditText editText;
    /**
     * Built in a field initializer, so it already exists when the constructor body calls
     * updateIcon.
     */
    private final IconDelegate delegate = new IconDelegate(this);

    public EndIconLayout(View iconView) {
        this.iconView = iconView;
        // At this point editText is still null, so the icon starts out GONE.
        updateIcon();
    }

    public final IconDelegate getIconDelegate() {
        return delegate;
    }

    /** Gives the current EditText the delegate's focus listener. */
    public final void applyFocusListeners(IconDelegate iconDelegate) {
        if (editText != null) {
            editText.setOnFocusChangeListener(iconDelegate.getFocusChangeListener());
        }
    }

    public final void updateIcon() {
        // For example, a focused field holding "ab" has length 2 and shows VISIBLE; a focused
        // empty field or an unfocused one gets GONE.
        boolean show = editText != null && editText.hasFocus() && editText.length() > 0;
        iconView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The icon's behaviour. */
    public static final class IconDelegate implements View.OnFocusChangeListener {
        public final EndIconLayout layout;

        public IconDelegate(EndIconLayout layout) {
            this.layout = layout;
        }

        public final View.OnFocusChangeListener getFocusChangeListener() {
            return this;
        }

        /**
         * The argument is not read: updateIcon uses layout.editText, so that field must be set
         * before this is called.
         */
        public final void onEditTextAttached(EditText editText) {
            layout.updateIcon();
        }

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            layout.updateIcon();
        }
    }
}
