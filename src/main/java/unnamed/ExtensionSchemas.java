package unnamed;

public abstract class ExtensionSchemas {
    public static final SchemaLoader liteSchema = new SchemaLoader();
    public static final SchemaLoader fullSchema;

    // Stays null when the full protobuf runtime is not on the classpath.
    static {
        SchemaLoader instance = null;
        // Any failure here leaves fullSchema null: missing class, constructor error or failed
        // cast.
        try {
            instance = (SchemaLoader) Class.forName("com.google.protobuf.ExtensionSchemaFull")
                    .getDeclaredConstructor()
                    .newInstance();
        } catch (Exception ignore) {
        }
        fullSchema = instance;
    }
}
