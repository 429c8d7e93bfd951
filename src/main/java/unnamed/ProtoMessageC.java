/*
 * Builds the base serializer around the ProtoMessageE default instance.
 */
package unnamed;

public final class ProtoMessageC extends BaseSerializer {

    public ProtoMessageC() {
        super( ProtoMessageE.getDefaultInstance() );
    }

}
