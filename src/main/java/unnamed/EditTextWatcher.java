/*
 * Re-runs the layout's icon update after every edit. The two earlier TextWatcher callbacks are
 * left empty, so the update always sees the text after the change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Watches the end-icon layout's EditText and updates the icon after each change. */
public final class EditTextWatcher implements TextWatcher {
    public final EndIconLayout layout;

    public EditTextWatcher(EndIconLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // This also fires for text set from code, not only for typing, so the icon follows any
        // change.
        layout.updateIcon();
    }
}
