package unnamed;

/** The continuation a suspend function gets as its last argument (the frames and flows call it so). */
public interface Continuation extends CallerFrame {
}
