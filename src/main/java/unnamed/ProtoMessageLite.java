/*
 * Protobuf-lite style message with two enum fields whose presence is tracked in bitField0, bit 1
 * for the first and bit 2 for the second. A single default instance is created and registered with
 * the base class at class load, and it backs newBuilder and several dynamicMethod answers.
 */
package unnamed;

public final class ProtoMessageLite extends GeneratedMessageBase {

    private int bitField0;
    private DefaultValueEnum first = DefaultValueEnum.OLD;
    private DefaultValueEnum second = DefaultValueEnum.OLD;

    private static final ProtoMessageLite DEFAULT_INSTANCE;
    static {
        ProtoMessageLite newBase = new ProtoMessageLite();
        DEFAULT_INSTANCE = newBase;

        GeneratedMessageBase.registerDefaultInstance(ProtoMessageLite.class, newBase);
    }

    public static ProtoMessageLite getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setFirst(ProtoMessageLite messageLite, ValueTypeEnum value) {
        // The presence bit is set with the value, so the field counts as explicitly set even when
        // it equals the default.
        messageLite.bitField0 |= 1;
        messageLite.first = value;
    }

    public static void setSecond(ProtoMessageLite messageLite, ValueTypeEnum value) {
        messageLite.bitField0 |= 2;
        messageLite.second = value;
    }

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // After subtracting 1, method 1 returns 1 as a byte, 3 returns the layout info, 4 a new
        // message, 5 a new builder and 6 the default instance; anything else returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = { "", "", "" };
                return new MessageLayoutInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessageLite();
            case 4:
                return new ProtoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
