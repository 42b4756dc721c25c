package unnamed;

import org.json.JSONObject;

/** A session's user metadata as a JSON object. */
public final class MetadataJson extends JSONObject {
}
