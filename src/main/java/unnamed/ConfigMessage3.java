/*
 * Holds a message with a list of byte sequences, a kind, a phase and a version, and records which
 * fields were set in a bit mask. The static helpers change a given instance in place: addItem
 * grows the list, setKind sets bit 1 and setPhase sets bit 4. dynamicMethod answers numbered
 * requests with a flag byte, message info, a fresh instance, a builder or the shared default.
 */
package unnamed;

public final class ConfigMessage3 extends GeneratedMessage {
    /**
     * Created when the class loads and registered in the static block; newBuilder and
     * dynamicMethod both start from this one instance.
     */
    private static final ConfigMessage3 defaultInstance = new ConfigMessage3();
    /**
     * Bit 1 is set when kind is assigned and bit 4 when phase is set to 2; no bit is set here for
     * items or version.
     */
    private int bitField;
    private GrowableList items;
    private ByteString kind;
    private int phase;
    private int version;

    static {
        GeneratedMessage.registerDefaultInstance(ConfigMessage3.class, defaultInstance);
    }

    public ConfigMessage3() {
        // Starts with the shared empty list and empty byte string, while version and phase start
        // at 1.
        this.items = GrowableLists.EMPTY;
        this.kind = ByteString.EMPTY;
        this.version = 1;
        this.phase = 1;
    }

    public static ConfigMessage3 getDefaultInstance() {
        return defaultInstance;
    }

    public static void addItem(ConfigMessage3 configMessage3, ByteSequence byteStringRef) {

        GrowableList protobufList = configMessage3.items;
        // A list that is not mutable, such as the shared EMPTY one, is replaced with the result of
        // makeMutableCopy before the add, so it is never added to itself.
        if (!((AbstractGrowableList) protobufList).mutable) {
            configMessage3.items = GeneratedMessage.makeMutableCopy(protobufList);
        }
        configMessage3.items.add(byteStringRef);
    }

    public static ConfigMessage3Builder newBuilder() {
        return (ConfigMessage3Builder) defaultInstance.createBuilder();
    }

    public static void setKind(ConfigMessage3 configMessage3, ByteSequence byteStringRef) {

        configMessage3.bitField |= 1;
        configMessage3.kind = byteStringRef;
    }

    public static void setPhase(ConfigMessage3 configMessage3) {

        // Phase is always set to 2; the caller cannot choose another value.
        configMessage3.phase = 2;
        configMessage3.bitField |= 4;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Codes are shifted down by one, so request 4 reaches case 3 and returns a new instance;
        // codes below 1 or above 6 return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", FieldMarker.MARKER, "", Syntax.PROTO3};
                ConfigMessage3 choicePatternDcl = ConfigMessage3.defaultInstance;
                return new RawMessageInfo(choicePatternDcl,
                        "",
                        objArr);
            case 3:
                return new ConfigMessage3();
            case 4:
                return new ConfigMessage3Builder();
            case 5:
                return ConfigMessage3.defaultInstance;
            default:
                return null;
        }
    }
}
