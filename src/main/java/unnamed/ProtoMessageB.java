/*
 * Builds the base serializer around the SettingsMessage2 default instance.
 */
package unnamed;

public final class ProtoMessageB extends BaseSerializer {
    public ProtoMessageB() {
        super( SettingsMessage2.getDefaultInstance() );
    }
}
