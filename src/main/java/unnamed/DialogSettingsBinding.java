/*
 * Binds dialog_settings by looking up sixteen views under root by id and storing them in public
 * fields. Every lookup goes through find, which passes a missing view's resource name to
 * ErrorLog.fail. bind is the only code that sets the fields; the class declares no constructor of
 * its own.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.prirelin.nocturne.R;

/** The views of dialog_settings: five rows, each with its label and toggle image. */
public final class DialogSettingsBinding {
    public View root;
    public View background;
    public TextView languageText;
    public TextView musicText;
    public TextView shuffleText;
    public TextView soundText;
    public TextView crashText;
    public ImageView languageToggle;
    public ImageView musicToggle;
    public ImageView shuffleToggle;
    public ImageView soundToggle;
    public ImageView crashToggle;
    public View languageRow;
    public View musicRow;
    public View shuffleRow;
    public View soundRow;
    public View crashRow;

    public static DialogSettingsBinding bind(View root) {
        DialogSettingsBinding binding = new DialogSettingsBinding();
        // root itself is stored as given; only the views beneath it are looked up.
        binding.root = root;
        binding.background = find(root, R.id.settings_background);
        binding.languageText = find(root, R.id.settings_language_text);
        binding.musicText = find(root, R.id.settings_music_text);
        binding.shuffleText = find(root, R.id.settings_shuffle_text);
        binding.soundText = find(root, R.id.settings_sound_text);
        binding.crashText = find(root, R.id.settings_crash_text);
        binding.languageToggle = find(root, R.id.settings_language_toggle);
        binding.musicToggle = find(root, R.id.settings_music_toggle);
        binding.shuffleToggle = find(root, R.id.settings_shuffle_toggle);
        binding.soundToggle = find(root, R.id.settings_sound_toggle);
        binding.crashToggle = find(root, R.id.settings_crash_toggle);
        binding.languageRow = find(root, R.id.settings_language_row);
        binding.musicRow = find(root, R.id.settings_music_row);
        binding.shuffleRow = find(root, R.id.settings_shuffle_row);
        binding.soundRow = find(root, R.id.settings_sound_row);
        binding.crashRow = find(root, R.id.settings_crash_row);
        return binding;
    }

    /**
     * The caller's field type fixes T. A view of another class under an id therefore fails with a
     * ClassCastException at the assignment in bind.
     */
    private static <T extends View> T find(View root, int id) {
        // Unlike root.findViewById, this never matches root itself; it returns null when nothing
        // under root has the id.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the package:type/entry form, so the message names the missing
            // view by its id name rather than by its number.
            ErrorLog.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
