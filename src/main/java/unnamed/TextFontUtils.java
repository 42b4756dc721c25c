/*
 * Static helpers that set or clear font variation settings on a TextPaint and mark a
 * TextInputLayout important for autofill.
 */
package unnamed;

import android.text.TextPaint;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public abstract class TextFontUtils {

    public static void setFontVariation(TextPaint tp, String settings) {
        tp.setFontVariationSettings(settings);
    }

    public static void clearFontVariation(TextPaint tp) {
        // Passing null removes any variation settings set earlier.
        tp.setFontVariationSettings(null);
    }

    public static void setAutofillImportant(TextInputLayout textInputLayout) {
        textInputLayout.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
