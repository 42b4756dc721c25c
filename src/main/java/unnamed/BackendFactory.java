package unnamed;

/** A transport backend as the registry holds it; BackendAdapter is the one kind there is. */
public interface BackendFactory {
}
