package unnamed;

/** The native crash files of a report; FilesPayloadValue is the one kind there is. */
public interface FilesPayload {
}
