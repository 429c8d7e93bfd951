/*
 * A message with number, count, kind and name fields, whose single shared default instance is
 * registered with u71 when the class loads. The operation dispatcher returns that default, fresh
 * instances, builders or a h91 descriptor by code, and static setters write the fields directly.
 */
package unnamed;

public final class SettingsMessage2 extends u71 {
    /**
     * Returned by getDefaultInstance, by code 6 of the dispatcher, and used to make builders.
     */
    private static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();
    private int number;
    private int count;
    private int kind;
    private String name = "";

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        u71.MoFHf7dglq23WSu6(SettingsMessage2.class, DEFAULT_INSTANCE);
    }

    // Returns the object that the given operation code asks for.
    @Override
    public final Object nGrp66fV2bXkLwp0(int operation) {
        // Codes are 1-based: 1 gives the byte 1, 3 a h91 on the default, 4 a new message, 5 a new
        // ProtoMessageB, 6 the default; 2 and any other code give null.
        int i = operation - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            return new h91(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        if (i == 3) {
            return new SettingsMessage2();
        }
        if (i == 4) {
            return new ProtoMessageB();
        }
        if (i != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static void setNumber(SettingsMessage2 settingsMessage2, int i) {
        // The stored number is the argument minus two, so 2 stores 0 and 5 stores 3; 1 is
        // rejected.
        if (i == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        settingsMessage2.number = i - 2;
    }

    public static void setKind(SettingsMessage2 settingsMessage2, int i) {
        settingsMessage2.kind = AppPreferences.toEnumNumber(i);
    }

    public static void setCount(SettingsMessage2 settingsMessage2, int i) {
        settingsMessage2.count = i;
    }

    public static void setName(SettingsMessage2 settingsMessage2, String str) {
        // A null name throws NullPointerException here, before the field is set.
        str.getClass();
        settingsMessage2.name = str;
    }

    public static ProtoMessageB newBuilder() {
        return (ProtoMessageB) DEFAULT_INSTANCE.VFgUSepXwhGT8OKS();
    }
}
