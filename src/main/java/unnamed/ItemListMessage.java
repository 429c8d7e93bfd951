/*
 * Protobuf-lite style message with a title string and a repeated list of ItemMessage entries, read
 * through getters. dynamicMethod maps runtime method ids to a new instance, a builder, schema info
 * naming ItemMessage as the element type, the shared default or the lazily built parser. The
 * default instance is built and registered when the class loads.
 */
package unnamed;

public final class ItemListMessage extends GeneratedMessageBase {
    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getTitle() {
        return this.title;
    }

    public final IndexedList getItemsList() {
        // Returns the stored list itself rather than a copy; a fresh message holds the shared
        // EmptyByteStringHolder.EMPTY list.
        return this.items;
    }

    private final static ItemListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private String title;
    private IndexedList items;
    private int bitField0;

    static {
        DEFAULT_INSTANCE = new ItemListMessage();
        GeneratedMessageBase.registerDefaultInstance(ItemListMessage.class, ItemListMessage.DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Ids are 1-based, so method - 1 indexes DispatchTable, and an ordinal with no case throws
        // UnsupportedOperationException.
        switch (DispatchTable.ordinals[method - 1]) {
            case 1: {
                return new ItemListMessage();
            }
            case 2: {
                return new MessageBuilder(13, ((MessageBuilderHelper) null));
            }
            case 3: {
                return new RawMessageInfo2(ItemListMessage.DEFAULT_INSTANCE, "", new Object[] {"", "", "", ItemMessage.class});
            }
            case 4: {
                return ItemListMessage.DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked locking on the volatile PARSER makes racing threads agree on a
                // single DefaultParser.
                MessageParser parser = ItemListMessage.PARSER;
                if (parser == null) {
                    synchronized (ItemListMessage.class) {
                        parser = ItemListMessage.PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            ItemListMessage.PARSER = parser;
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

    public ItemListMessage() {
        super();
        // Starting with an empty title and the shared empty list means a fresh message returns
        // non-null values from both getters.
        this.title = "";
        this.items = EmptyByteStringHolder.EMPTY;
    }
}
