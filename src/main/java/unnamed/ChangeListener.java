package unnamed;

/** Told when the app goes to or comes back from the background. */
public interface ChangeListener {
    void onChanged(boolean background);
}
