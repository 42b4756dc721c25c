package unnamed;

/** The connected API client an API call runs against. */
public interface ClientRequest {
}
