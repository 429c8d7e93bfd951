/*
 * A generated message class with one list field, items. A static default instance is built and
 * registered with the base class at class load. dynamicMethod answers the base class's numbered
 * requests, returning a new instance, a builder, schema info, the default instance or the parser,
 * by mapping the number through DispatchTable.
 */
package unnamed;

import java.util.List;

public final class ItemList extends GeneratedMessageBase2 {
    private static final ItemList defaultInstance;
    private static volatile Parser parser;
    /**
     * Starts as the shared EmptyLists.EMPTY, so the count is 0 until the list is replaced.
     */
    private ProtoList items;

    static {
        ItemList instance = new ItemList();
        defaultInstance = instance;
        GeneratedMessageBase2.registerDefaultInstance(ItemList.class, instance);
    }

    public ItemList() {
        this.items = EmptyLists.EMPTY;
    }

    public static ItemList getDefaultInstance() {
        return defaultInstance;
    }

    public static ItemList getInstance() {
        return defaultInstance;
    }

    public final List getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // method is 1-based: METHOD_INDEX[method - 1] picks the case. A mapped value outside 1 to
        // 7 throws UnsupportedOperationException.
        switch (DispatchTable.METHOD_INDEX[method - 1]) {
            case 1:
                return new ItemList();
            case 2:
                return new MessageBuilder(12, (ExtensionRegistry) null);
            case 3:
                Object[] objArr = {"", ProtoMessageType.class};
                return new RawMessageInfo2(defaultInstance, "", objArr);
            case 4:
                return defaultInstance;
            case 5:
                // Double-checked lazy init: the volatile field is read outside the lock and again
                // inside it, so at most one DefaultParser is created and published.
                Parser parser2 = parser;
                if (parser2 == null) {
                    synchronized (ItemList.class) {
                        Parser parser3 = parser;
                        parser2 = parser3;
                        if (parser3 == null) {
                            DefaultParser defaultParser = new DefaultParser();
                            parser = defaultParser;
                            return defaultParser;
                        }
                    }
                }
                return parser2;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
