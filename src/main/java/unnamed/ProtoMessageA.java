/*
 * Builds the base serializer around the ProtoMessageD default instance.
 */
package unnamed;

public final class ProtoMessageA extends BaseSerializer {

    public ProtoMessageA() {
        super( ProtoMessageD.getDefaultInstance() );
    }

}
