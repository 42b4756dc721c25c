package unnamed;

/** Keeps the provider of the transport; its value is obtained only when an event is sent. */
public final class ProviderAdapter {
    public final ValueProvider provider;

    public ProviderAdapter(final ValueProvider provider) {
        this.provider = provider;
    }
}
