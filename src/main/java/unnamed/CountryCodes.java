package unnamed;

/** The 39 countries whose users are asked for consent: EU, EEA, GB, CH and EU overseas regions. */
public final class CountryCodes {
    private static final String[] CODES = {
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
        "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
        "IS", "LI", "NO", "GB", "CH", "GF", "GP", "MQ", "RE", "YT", "MF", "AX"
    };

    public static String codeOf(int index) {
        return CODES[index];
    }
}
