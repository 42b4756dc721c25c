package unnamed;

import android.view.View;

/**
 * A settings row (0-4) or its toggle (5-9): language, music, shuffle, sound, crash reporting.
 * Each setter gets the current value and stores the opposite.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsDialog dialog;
    public final int mode;

    public SettingsClickListener(SettingsDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        SettingsDialog dialog = this.dialog;
        switch (mode % 5) {
            case 0:
                dialog.toggleLanguage(dialog.language);
                break;
            case 1:
                dialog.setMusicOn(dialog.musicOn);
                break;
            case 2:
                dialog.setShuffleOn(dialog.shuffleOn);
                break;
            case 3:
                dialog.setSoundOn(dialog.soundOn);
                break;
            default:
                dialog.setCrashReporting(dialog.crashReportingOn);
                break;
        }
    }
}
