/*
 * Message with two int fields, type and value, that are translated into nonzero numbers when read.
 * It shares the same mode dispatch, default-instance registration and lazily built parser as
 * ProtoMessage.
 */
package unnamed;

public final class ProtoStatus extends GeneratedMessageBase {
    private int bitField;

    private int type;
    private int value;

    private static final ProtoStatus DEFAULT_INSTANCE = new ProtoStatus();
    private static volatile MessageParser PARSER;

    public static ProtoStatus defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getType() {
        int number;
        // Stored 0, 1 and 2 map to 1, 2 and 3; any other stored number maps to 0.
        switch (this.type) {
            case 0:
                number = 1;
                break;
            case 1:
                number = 2;
                break;
            case 2:
                number = 3;
                break;
            default:
                number = 0;
        }

        // A 0 becomes 1, so a stored 7 reads back as 1.
        return (number != 0) ? (number) : (1);
    }

    public final int getValue() {
        int value = MessageFormat.fromNumber(this.value);
        // A 0 from MessageFormat.fromNumber is replaced by 1, so callers never see 0.
        return value == 0 ? 1 : value;
    }

    @Override
    public final Object dynamicMethod(int mode) {
        switch (MethodTypeMap.INDEX[mode - 1]) {
            case 1:
                return new ProtoStatus();
            case 2:
                return new MessageBuilder(3, (Object) null);
            case 3:
                // Unlike ProtoMessage, the schema array carries ValueVerifier and TypeVerifier
                // instances for RawMessageInfo2.
                Object[] objs = new Object[] {"", "", ValueVerifier.INSTANCE, "", TypeVerifier.INSTANCE};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objs);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Same double-checked locking as ProtoMessage: only one parser instance ends up
                // published.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoStatus.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    static {
        registerDefaultInstance(ProtoStatus.class, DEFAULT_INSTANCE);
    }
}
