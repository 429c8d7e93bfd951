/*
 * Serializer built on DefaultProvider's default instance, handed to BaseSerializer.
 */
package unnamed;

public final class ConfigBuilder
        extends BaseSerializer
{
    public ConfigBuilder()
    {
        super(DefaultProvider.getDefaultInstance());
    }
}
