package unnamed;

/** The second provider of a ContentProviders. */
public interface SecondaryProvider {
}
