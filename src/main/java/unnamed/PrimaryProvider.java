package unnamed;

/** The first provider of a ContentProviders. */
public interface PrimaryProvider {
}
