/*
 * A message type that creates one shared default instance when the class loads and registers it
 * with u71. It exposes the timestamp field, and a presence flag in bit 0 of _id. The method-number
 * dispatch returns that default, fresh instances, or helper objects.
 */
package unnamed;

public final class ProtoDefaultMessage extends u71 {
    private static final ProtoDefaultMessage DEFAULT_INSTANCE;
    private int _id;
    private String _c_tid = "";
    private d71 _c_tval = d71.ieKGlHwmzubUheuY;
    private long _c_ts;

	static {
        // This must run before registration, because the registration call receives this instance.
        DEFAULT_INSTANCE = new ProtoDefaultMessage();
        u71.MoFHf7dglq23WSu6(ProtoDefaultMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoDefaultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the shared default rather than a new object; only method number 4 below creates a
     * new one.
     */
    public static ProtoDefaultMessage newInstance() {
    	return getDefaultInstance();
    }

    public final long getTimestamp() {
        return this._c_ts;
    }

	public final boolean hasTimestamp() {
        // Tests only bit 0: an _id of 3 gives true and 2 gives false.
        return (this._id & 1) != 0;
    }

    @Override
    public final Object nGrp66fV2bXkLwp0(final int methodToInvoke) {
        // The switch uses the number minus one: 1 gives the byte 1, 3 an h91 built on the default,
        // 4 a new message, 5 an ha1, and 6 the default. Number 2 and any other number give null.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object objectInfo = new h91(getDefaultInstance(), "", new Object[]{"", "", "", ""});
                return objectInfo;
            case 3:
                return new ProtoDefaultMessage();
            case 4:
                return new ha1(1);
            case 5:
                return getDefaultInstance();
            default:
                return null;
        }
    }
}
