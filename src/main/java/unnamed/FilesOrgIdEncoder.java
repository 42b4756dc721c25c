package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Writes files, then orgId, under fixed field keys. obj must be a FilesPayloadValue and obj2 an
 * EncodingContext, or the casts throw.
 */
public final class FilesOrgIdEncoder implements ValueEncoder {
  public static final FilesOrgIdEncoder INSTANCE = new FilesOrgIdEncoder();

  public static final FieldKey FILES_KEY = FieldKey.of("files");

  public static final FieldKey ORG_ID_KEY = FieldKey.of("orgId");

  @Override
  public void encode(Object obj, Object obj2) throws IOException {
    FilesPayload payload = (FilesPayload) obj;
    EncodingContext context = (EncodingContext) obj2;
    List list = ((FilesPayloadValue) payload).files;
    context.add(FILES_KEY, list);
    String str = ((FilesPayloadValue) payload).orgId;
    context.add(ORG_ID_KEY, str);
  }
}
