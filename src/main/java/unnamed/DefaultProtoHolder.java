/*
 * Builds the base serializer around the ProtoHolder default instance.
 */
package unnamed;

public final class DefaultProtoHolder extends BaseSerializer {

    public DefaultProtoHolder() {
        super( ProtoHolder.getDefaultInstance() );
    }

}
