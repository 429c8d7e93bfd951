/*
 * Lite message holding session settings: several strings, an optional header message, a flags bit
 * set marking which optional fields are present, and several repeated lists. Repeated fields start
 * as a shared empty list, and setItem copies that list to a mutable one before its first write.
 * The default instance is registered when the class loads. dynamicMethod serves new instances,
 * builders, message info, the default instance and a lazily created parser.
 */
package unnamed;

public final class SessionConfig3 extends LiteMessage
{
    private ConfigMessage4 footer;
    private HeaderMessage header;
    private static volatile MessageParser PARSER;
    private int flags;
    private String name = "";
    /**
     * Every list field starts as the same shared empty list object: items, extras and entries copy
     * defaults, and overflow copies entries.
     */
    private IndexedList defaults = EmptyByteStringHolder.EMPTY_LIST;
    private IndexedList items = defaults;
    private IndexedList extras = defaults;
    private String label = "";
    private IndexedList entries = defaults;
    private IndexedList overflow = entries;
    private String title = "";
    private String url = "";

    private String description = "";

    private String summary = "";

    private int sequence;

    private static final SessionConfig3 DEFAULT_INSTANCE = new SessionConfig3();

    private boolean enabled;

    private long timestamp;

    static
    {
        LiteMessage.registerDefaultInstance(SessionConfig3.class, DEFAULT_INSTANCE);
    }

    public static SessionConfig3 getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Replaces element i of items, and i must be an existing index. When the current list is not
     * modifiable it is first swapped for a mutable copy, so the shared empty list is not written
     * to.
     */
    public static void setItem(SessionConfig3 message, int i, SessionItem item)
    {
        // getClass() here only forces a NullPointerException when message is null.
        message.getClass();
        IndexedList items;
        IndexedList list = items = message.items;
        // The cast requires items to be a MutableListBase, and its modifiable flag decides whether
        // a copy is needed.
        if (!((MutableListBase) items).modifiable)
        {
            message.items = LiteMessage.mutableCopy(list);
        }
        message.items.set(i, item);
    }

    public static void clearExtras(SessionConfig3 message)
    {
        message.getClass();
        // Clearing swaps in the shared empty list instead of emptying the current one, so a list
        // handed out earlier keeps its elements.
        message.extras = EmptyByteStringHolder.EMPTY_LIST;
    }

    public static SessionConfig3 getInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * The builder comes from the default instance's createBuilder and is cast to
     * SessionConfigBuilder.
     */
    public static SessionConfigBuilder newBuilder()
    {
        return (SessionConfigBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public final HeaderMessage getHeader()
    {
        HeaderMessage header = this.header;
        // An unset header reads as the HeaderMessage default, not null.
        return header == null ? HeaderMessage.getDefaultInstance() : header;
    }

    public final String getUrl()
    {
        return url;
    }

    public final boolean hasSummary()
    {
        // Bit 0x200, that is bit 9, marks summary as present; bit 1 marks name and bit 2 marks
        // title.
        return (flags & 0x200) != 0;
    }

    public final boolean hasName()
    {
        return (flags & 1) != 0;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final long getTimestamp()
    {
        return timestamp;
    }

    public final SessionItem getItem(int i)
    {
        // The element is cast to SessionItem; an index out of range fails in the list's get.
        return (SessionItem)items.get(i);
    }

    public final String getName()
    {
        return name;
    }

    public final IndexedList getDefaultsList()
    {
        return defaults;
    }

    /**
     * Returns the stored list object itself; after clearExtras a list returned earlier still holds
     * the old elements.
     */
    public final IndexedList getExtrasList()
    {
        return extras;
    }

    public final IndexedList getEntriesList()
    {
        return entries;
    }

    public final String getDescription()
    {
        return description;
    }

    public final String getTitle()
    {
        return title;
    }

    public final int getEntriesCount()
    {
        // Counts the current list, which is the shared empty list until something replaces it.
        return entries.size();
    }

    public final boolean hasTitle()
    {
        return (flags & 2) != 0;
    }

    @Override
    public final Object dynamicMethod(int i)
    {
        // methodMap at index i - 1 selects the case, so i must be at least 1.
        switch (SessionConfigDispatch.methodMap[i - 1])
        {
            case 1:
                return new SessionConfig3();
            case 2:
                return new SessionConfigBuilder();
            case 3:
            {
                Object[] objects = {"", "",
                        "", "",
                        "", DefaultsEntry.class, "", SessionItem.class,
                        "", ExtraEntry.class, "", "",
                        "", ProtoMessage2.class, "", OverflowEntry.class,
                        "", "", "", "",
                        "", ""};
                SessionConfig3 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
            {
                // Double-checked locking on the volatile PARSER: the second read under the class
                // lock keeps two threads from each creating a parser.
                MessageParser parser = PARSER;
                if (parser == null)
                {
                    synchronized (SessionConfig3.class)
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

    public final int getItemsCount()
    {
        return items.size();
    }

    public final IndexedList getOverflowList()
    {
        return overflow;
    }
}
