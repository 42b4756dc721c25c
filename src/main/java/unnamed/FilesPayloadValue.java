/*
 * Holds the file list and the orgId string of a FilesPayload, both kept as passed in.
 */
package unnamed;

import java.util.List;

public final class FilesPayloadValue implements FilesPayload {
    public final List files;
    public final String orgId;

    public FilesPayloadValue(List files, String orgId) {
        this.files = files;
        this.orgId = orgId;
    }
}
