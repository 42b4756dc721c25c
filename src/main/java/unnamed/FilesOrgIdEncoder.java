package unnamed;

import java.io.IOException;

/**
 * Writes files, then orgId, under fixed field keys. value must be a FilesPayloadValue and context an
 * EncodingContext, or the casts throw.
 */
public final class FilesOrgIdEncoder implements ValueEncoder {
  public static final FilesOrgIdEncoder INSTANCE = new FilesOrgIdEncoder();

  public static final FieldKey FILES_KEY = FieldKey.of("files");

  public static final FieldKey ORG_ID_KEY = FieldKey.of("orgId");

  @Override
  public void encode(Object value, Object context) throws IOException {
    FilesPayloadValue payload = (FilesPayloadValue) value;
    EncodingContext fields = (EncodingContext) context;
    fields.add(FILES_KEY, payload.files);
    fields.add(ORG_ID_KEY, payload.orgId);
  }
}
