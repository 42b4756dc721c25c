package unnamed;

/** JSON configuration read by the encoder: explicit nulls and where class discriminators go. */
public final class EncoderConfig {

    /**
     * NONE adds no type field; ALL_JSON_OBJECTS adds one to every class and object; POLYMORPHIC
     * leaves it to polymorphic serializers (the encoder adds none itself).
     */
    public enum DiscriminatorMode { NONE, ALL_JSON_OBJECTS, POLYMORPHIC }

    /** When false, null elements of nullable properties are left out. */
    public final boolean explicitNulls;
    public final DiscriminatorMode classDiscriminatorMode;
    /** The key of the type field, "type" by default. */
    public final String classDiscriminator;

    public EncoderConfig(boolean explicitNulls, DiscriminatorMode classDiscriminatorMode, String classDiscriminator) {
        this.explicitNulls = explicitNulls;
        this.classDiscriminatorMode = classDiscriminatorMode;
        this.classDiscriminator = classDiscriminator;
    }
}
