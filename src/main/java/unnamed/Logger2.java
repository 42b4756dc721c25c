package unnamed;

/** Warning logger of the now-playing bar; base type of the transport Transformer. */
public class Logger2 {
}
