/*
 * Concrete message schema whose behaviour comes entirely from MessageSchemaBase, built from the
 * SchemaFactory singleton.
 */
package unnamed;

public final class ProtoSchemaHolder extends MessageSchemaBase {

    public ProtoSchemaHolder() {
        super(SchemaFactory.getInstance());
    }
}
