/*
 * Message holding a version, an optional OptionsProvider settings sub-message and a byte payload.
 * A single default instance is created and registered when the class loads. newBuilder, parseFrom
 * and dynamicMethod all work from that instance. Static setters change a given message in place,
 * while the instance getters read it.
 */
package unnamed;

public final class ConfigMessage2

        extends GeneratedMessage
{
    private int version;
    private OptionsProvider settings;
    private ByteString payload = ByteString.EMPTY;
    /**
     * Assigned once in the static initializer, which runs at class load before any static method
     * here can use it.
     */
    private static final ConfigMessage2 DEFAULT_INSTANCE;

    public static ConfigBuilderImpl newBuilder()
    {
        return (ConfigBuilderImpl) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage2 parseFrom(ByteString paramByteString, ExtensionRegistry paramExtensionRegistry)
    {
        return (ConfigMessage2) GeneratedMessage.parseFromByteString(DEFAULT_INSTANCE, paramByteString, paramExtensionRegistry);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke)
    {
        // Operation codes start at 1, so code 5 lands on case 4 and returns a new builder. Code 1
        // gives byte 1, code 2 null, code 3 a MessageInfoTable over the default instance, code 4 a
        // new message, code 6 the shared default, and any other code null.
        switch (methodToInvoke - 1)
        {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] objectArray = new Object[3];
                objectArray[0] = "";
                objectArray[1] = "";
                objectArray[2] = "";
                return new MessageInfoTable(DEFAULT_INSTANCE, "", objectArray);
            case 3:
                return new ConfigMessage2();
            case 4:
                return new ConfigBuilderImpl();
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static ConfigMessage2 getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static
    {
        ConfigMessage2 localConfigMessage2 = new ConfigMessage2();
        DEFAULT_INSTANCE = localConfigMessage2;
        GeneratedMessage.registerDefaultInstance(ConfigMessage2.class, localConfigMessage2);
    }

    /**
     * Zero is also what getVersion returns on a newly created message.
     */
    public static void clearVersion(ConfigMessage2 message)
    {
        message.version = 0;
    }

    public static void setSettings(ConfigMessage2 message, OptionsProvider value)
    {
        message.settings = value;
    }

    public final int getVersion()
    {
        return version;
    }

    public final OptionsProvider getSettings()
    {
        // An unset field reads as OptionsProvider's default rather than null, so hasSettings is
        // the only way to tell unset from default.
        return settings == null ? OptionsProvider.getDefaultInstance() : settings;
    }

    public static void setPayload(ConfigMessage2 message, ArrayByteString paramByteString)
    {
        message.payload = paramByteString;
    }

    public final ByteString getPayload()
    {
        return payload;
    }

    public final boolean hasSettings()
    {
        return settings != null;
    }
}
