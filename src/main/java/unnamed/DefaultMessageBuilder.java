/*
 * Serializer built on GeneratedSettings' default instance, handed to BaseSerializer.
 */
package unnamed;

public final class DefaultMessageBuilder
        extends BaseSerializer
{
    public DefaultMessageBuilder()
    {
        super(GeneratedSettings.getDefaultInstance());
    }
}
