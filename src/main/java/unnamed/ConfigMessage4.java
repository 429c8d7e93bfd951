/*
 * Protobuf-lite style message holding three integer settings whose defaults are retry limit 14,
 * backoff 11 and timeout 60. The runtime reaches it through dynamicMethod, which maps a method id
 * to a case that returns a new instance, a builder, schema info, the shared default or the lazily
 * built parser. The default instance is created and registered when the class loads.
 */
package unnamed;

public final class ConfigMessage4 extends GeneratedMessageBase {
    public static ConfigMessage4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private final static ConfigMessage4 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    private int bitField0;

    private int retryLimit;
    private int backoffSeconds;
    private int timeoutSeconds;

    static {
        DEFAULT_INSTANCE = new ConfigMessage4();
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage4.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Ids are 1-based, so method - 1 indexes the ordinal table, and an ordinal with no case
        // throws UnsupportedOperationException.
        switch (MethodTypeMap.ordinals[method - 1]) {
            case 1: {
                return new ConfigMessage4();
            }
            case 2: {
                return new MessageBuilder(7, (Object) null);
            }
            case 3: {
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[] {"", "", "", ""});
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked locking: the volatile PARSER is read without the lock and checked
                // again inside it, so racing threads store only one DefaultParser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage4.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return (byte) 1;
            }
            case 7: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public ConfigMessage4() {
        super();
        this.retryLimit = 14;
        this.backoffSeconds = 11;
        this.timeoutSeconds = 60;
    }
}
