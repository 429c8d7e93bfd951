/*
 * Protocol-buffer style message whose single default instance is created and registered with
 * GeneratedMessageBase when the class loads. The dynamicMethod dispatcher maps a method code,
 * through DispatchTable, to a new instance, a MessageBuilder, message layout info, the default
 * instance or a lazily created parser.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessageBase {
    /**
     * Starts as the shared empty holder rather than null.
     */
    private IndexedList bytes = EmptyByteStringHolder.EMPTY;
    private int bitField;
    private ItemList innerMessage;

    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        ProtoMessage2 defaultInstance = new ProtoMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage2.class, defaultInstance);
    }

    public static ProtoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final IndexedList getBytes() {
        return bytes;
    }

    public final ItemList getInnerMessage() {
        ItemList value = innerMessage;
        // An unset inner message yields a newly built ItemList on each call instead of null.
        return value == null ? ItemList.newBuilder() : value;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The code is shifted down by one before indexing, so a code of 0 or below indexes outside
        // the table and throws.
        switch (DispatchTable.DISPATCH_CASES[method - 1]) {
            case 1:
                return new ProtoMessage2();
            case 2:
                return new MessageBuilder(14, null);
            case 3: {
                Object[] objects = new Object[] {"", "", ItemMessage.class, ""};
                ProtoMessage2 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // Double-checked locking on the volatile field creates at most one parser even
                // when threads race here.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            // Codes whose table entry matches no case are rejected.
            default:
                throw new UnsupportedOperationException();
        }
    }
}
