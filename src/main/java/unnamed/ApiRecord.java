/*
 * Defines a lite message type whose behaviour is reached through a single dispatch method. A
 * shared default instance is registered with LiteMessage when the class loads. dynamicMethod maps
 * a numeric request to one of several results: a new instance, a builder, message info, the
 * default instance or a lazily created parser.
 */
package unnamed;

public final class ApiRecord extends LiteMessage
{
    private static final ApiRecord DEFAULT_INSTANCE = new ApiRecord();
    private static volatile MessageParser PARSER;
    private String name = "";
    private String value = "";
    private int flags;
    private RecordMetadata metadata;

    static
    {
        LiteMessage.registerDefaultInstance(ApiRecord.class, DEFAULT_INSTANCE);
    }

    public static ApiRecord getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i)
    {
        // The request code is first translated through ApiRecordDispatch.methodMap at index i - 1,
        // so i must be at least 1, and the mapped value, not i, picks the case.
        switch (ApiRecordDispatch.methodMap[i - 1])
        {
            case 1:
                return new ApiRecord();
            case 2:
                return new MessageBuilder(11, (ConstructorMarker) null);
            case 3:
            {
                Object[] objects = {"", "", "",
                        ""};
                ApiRecord defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
            {
                // Double-checked locking: PARSER is volatile, so the unlocked read sees a fully
                // built parser. The second read under the class lock stops two threads from each
                // creating one.
                MessageParser parser = PARSER;
                if (parser == null)
                {
                    synchronized (ApiRecord.class)
                    {
                        parser = PARSER;
                        if (parser == null)
                        {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;

        }
        // Any mapped value outside 1 to 7 ends here.
        throw new UnsupportedOperationException();
    }

}
