package unnamed;

/** Music status checks (2 new, 3 announced, 4 paused by onStop, 5 stopped or ended). */
public final class StateUtils {

    public static boolean isState(int status, int expected) {
        return status == expected;
    }
}
