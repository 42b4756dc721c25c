package unnamed;

/**
 * Two roles: a JSON text sink (append, toString) and the music request (music, position, start).
 */
public final class Builder {
}
