/*
 * Moves an EndIconLayout's text watcher and focus handling from its current EditText to the one
 * held by a TextInputLayout, then tells the icon delegate about the new field.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextBinder {

  public final EndIconLayout editor;

  public EditTextBinder(EndIconLayout editor) {
    this.editor = editor;
  }

  public final void bindEditText(TextInputLayout textInputLayout) {
    EndIconLayout editor = this.editor;
    EditTextWatcher textChangeListener = editor.textWatcher;

    // Rebinding the same EditText returns early, which keeps the watcher from being added twice.
    if (editor.editText == textInputLayout.getEditText()) {
      return;
    }

    if (editor.editText != null) {
      editor.editText.removeTextChangedListener(textChangeListener);
      // Only a focus listener that is the delegate's own is cleared, so a listener set by other
      // code on the old field stays.
      if (editor.editText.getOnFocusChangeListener() == editor.getIconDelegate().getFocusChangeListener()) {
        editor.editText.setOnFocusChangeListener(null);
      }
    }
    editor.editText = textInputLayout.getEditText();
    if (editor.editText != null) {
      editor.editText.addTextChangedListener(textChangeListener);
    }
    editor.getIconDelegate().onEditTextAttached(editor.editText);

    editor.applyFocusListeners(editor.getIconDelegate());
  }
}
