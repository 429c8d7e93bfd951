/*
 * Protobuf-lite style message holding a name, a config sub-message, another sub-message and a
 * boolean. Bits 1, 2, 4 and 8 of bitField record which fields are present. dynamicMethod
 * dispatches on a mode number to create instances and builders, return schema info or the default
 * instance, and lazily build one shared parser. The static block registers the default instance
 * when the class loads.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageBase {
    private int bitField;

    private String name = "";

    private ProtoConfig config;
    private ProtoOther other;
    private boolean flag;


    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private static volatile MessageParser PARSER;

    /**
     * Sets bit 8 even for an empty string, so hasName() then reports true whatever the value.
     */
    public static void setName(ProtoMessage message, String value) {
        message.bitField |= 8;
        message.name = value;
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasConfig() {
        return (this.bitField & 2) != 0;
    }

    public final boolean getFlag() {
        return flag;
    }

    /**
     * Never returns null: an unset field falls back to ProtoOther's default instance.
     */
    public final ProtoOther getOther() {
        return (this.other == null)
                ? ProtoOther.getDefaultInstance()
                : this.other;
    }












    public final String getName() {
        return name;
    }

    public final boolean hasField() {
        return (this.bitField & 1) != 0;
    }

    public final boolean hasName() {
        return (this.bitField & 8) != 0;
    }

    @Override
    public final Object dynamicMethod(int mode) {
        // mode is 1-based and is remapped through ProtoMethodMap.INDEX; any index outside cases 1
        // to 7 throws UnsupportedOperationException.
        switch (ProtoMethodMap.INDEX[mode - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new ProtoMessageBuilder();
            case 3:
                Object[] objs = new Object[] {"", "", "", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objs);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile read plus a re-read inside the lock mean
                // only one parser is ever stored, even when threads race.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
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

    public final ProtoConfig getConfig() {
        // An unset config yields ProtoConfig's default instance, never null.
        return (this.config == null)
                ? ProtoConfig.getDefaultInstance()
                : this.config;
    }

    public final boolean hasOther() {
        return ((this.bitField & 4) != 0);
    }

    static {
        // Runs at class load so the message runtime can look up the default instance by class.
        registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }


}
