/*
 * Message with four byte fields (name, value, tag and extra), created, parsed and built through
 * the GeneratedMessage machinery. A default instance is made and registered at class load, and
 * parseFrom, newBuilder and dynamicMethod all start from it. Static setters store a field and mark
 * it in bitField, and the getters return the stored bytes.
 */
package unnamed;

public final class UsageStats

        extends GeneratedMessage
{
    /**
     * Presence bits: 1 name, 2 value, 4 tag, 8 extra. Setters only OR bits in, so setting name and
     * then tag leaves 5.
     */
    private int bitField;
    private ByteString nameBytes;
    private ByteString valueBytes;
    private ByteString tagBytes;
    private ByteString extraBytes;
    /**
     * Assigned once in the static initializer before any static method can use it.
     */
    private static final UsageStats DEFAULT_INSTANCE;

    public static UsageStats parseFrom(byte[] data, ExtensionRegistry extensionRegistry)
    {
        return (UsageStats) GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static void setValueBytes(UsageStats usageStats, ArrayByteString byteString)
    {
        usageStats.bitField |= 2;
        usageStats.valueBytes = byteString;
    }

    public static UsageStats getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static void setExtraBytes(UsageStats usageStats, ArrayByteString byteString)
    {
        usageStats.bitField |= 8;
        usageStats.extraBytes = byteString;
    }

    public static void setNameBytes(UsageStats usageStats, ArrayByteString byteString)
    {
        usageStats.bitField |= 1;
        usageStats.nameBytes = byteString;
    }

    public static void setTagBytes(UsageStats usageStats, ArrayByteString byteString)
    {
        usageStats.bitField |= 4;
        usageStats.tagBytes = byteString;
    }

    public static UsageStatsBuilder newBuilder()
    {
        return (UsageStatsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int op)
    {
        // Same 1-based code scheme as other generated messages: code 3 builds a MessageInfoTable
        // with a five-slot array, codes 4 to 6 return a new message, a new builder and the
        // default, and unknown codes return null.
        switch (op - 1)
            {
                case 0:
                    return ((byte) 1);
                case 1:
                    return null;
                case 2:
                    Object[] objectArray = new Object[5];
                    objectArray[0] = "";
                    objectArray[1] = "";
                    objectArray[2] = "";
                    objectArray[3] = "";
                    objectArray[4] = "";
                    return new MessageInfoTable(DEFAULT_INSTANCE, "", objectArray);
                case 3:
                    return new UsageStats();
                case 4:
                    return new UsageStatsBuilder();
                case 5:
                    return DEFAULT_INSTANCE;
            }
        return null;
    }

    static
    {
        UsageStats localUsageStats = new UsageStats();
        DEFAULT_INSTANCE = localUsageStats;
        GeneratedMessage.registerDefaultInstance(UsageStats.class, localUsageStats);
    }

    /**
     * Every field starts as ByteString.EMPTY, so the getters return empty bytes rather than null
     * until a setter runs.
     */
    public UsageStats()
    {
        ArrayByteString localByteString = ByteString.EMPTY;
        nameBytes = localByteString;
        valueBytes = localByteString;
        tagBytes = localByteString;
        extraBytes = localByteString;
    }

    public final ByteString getNameBytes()
    {
        return nameBytes;
    }

    public final ByteString getTagBytes()
    {
        return tagBytes;
    }

    public final ByteString getValueBytes()
    {
        return valueBytes;
    }

    public final ByteString getExtraBytes()
    {
        return extraBytes;
    }
}
