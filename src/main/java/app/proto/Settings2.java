/*
 * Declares a lite message whose fields are a header, a section, a Selector and an EntryList, and
 * nests the Selector, Item and EntryList message types it uses. An EntryList holds a repeated list
 * of Item, a Selector holds one Item, and each Item carries a float weight and a text label. Every
 * message type here, outer and nested, follows the same pattern: a default instance created and
 * registered in a static initializer, a Builder seeded from it, and a dynamicMethod switch that
 * serves framework requests, including a parser built lazily under a class lock.
 */
package app.proto;

public final class Settings2 extends GeneratedMessageLite<Settings2, Settings2.Builder> implements MessageLiteOrBuilder {

    private int bitField;
    private Header header;
    private Section section;
    private Selector selector;
    private EntryList entries;

    public static final class Builder extends GeneratedMessageLite.Builder<Settings2, Settings2.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Settings2.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {"", "", "", "", ""};
                return new RawMessageInfo(defaultInstance, "", objects);
            }
            case 3: {
                return new Settings2();
            }
            case 4: {
                return new Builder();
            }
            case 5: {
                return defaultInstance;
            }
            case 6: {
                // Double-checked locking: the unsynchronized read serves every call after the
                // first, and the second read under the lock ensures only one parser is ever
                // stored.
                Parser<Settings2> _parser = parser;
                if (_parser == null) {
                    synchronized (Settings2.class) {
                        _parser = parser;
                        if (_parser == null) {
                            parser = _parser = (Parser<Settings2>) (Parser) new DefaultInstanceBasedParser<>();
                        }
                    }
                }
                return _parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final Settings2 defaultInstance;
    public static Settings2 getDefaultInstance() {
        return defaultInstance;
    }

    static {
        // Registration maps Settings2.class to this instance, which is the same object that
        // Builder and case 5 hand out.
        defaultInstance = new Settings2();
        GeneratedMessageLite.registerDefaultInstance(Settings2.class, defaultInstance);
    }

    private static volatile Parser<Settings2> parser;

    /**
     * Wraps a repeated list of Item messages; its field table names Item.class so the message info
     * knows the element type of that list.
     */
    public static final class EntryList extends GeneratedMessageLite<EntryList, EntryList.Builder> implements MessageLiteOrBuilder {
        /**
         * Starts as the shared ArrayProtobufList.EMPTY through the instance initializer, so every
         * new EntryList, including the default instance, begins non-null; the raw double cast
         * gives that untyped constant the Item element type.
         */
        private ProtobufList<Item> items;
        
        public static final class Builder extends GeneratedMessageLite.Builder<EntryList, EntryList.Builder> implements MessageLiteOrBuilder {
            public Builder() {
                super(EntryList.getDefaultInstance());
            }
        }
        
        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2: {
                    Object[] objects = {"", Item.class};
                    return new RawMessageInfo(defaultInstance, "", objects);
                }
                case 3: {
                    return new EntryList();
                }
                case 4: {
                    return new Builder();
                }
                case 5: {
                    return defaultInstance;
                }
                case 6: {
                    Parser<EntryList> _parser = parser;
                    if (_parser == null) {
                        synchronized (EntryList.class) {
                            _parser = parser;
                            if (_parser == null) {
                                parser = _parser = (Parser<EntryList>) (Parser) new DefaultInstanceBasedParser<>();
                            }
                        }
                    }
                    return _parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }
    
        private static final EntryList defaultInstance;
        public static EntryList getDefaultInstance() {
            return defaultInstance;
        }
    
        static {
            // Built in the static initializer so that getDefaultInstance, Builder and case 5 all
            // share one EntryList whose list is the empty constant.
            defaultInstance = new EntryList();
            GeneratedMessageLite.registerDefaultInstance(EntryList.class, defaultInstance);
        }
    
        private static volatile Parser<EntryList> parser;
        { items = (ProtobufList<Item>) (ProtobufList) ArrayProtobufList.EMPTY; }
    }

    /**
     * Holds one Item and a bit field, with the same default-instance, builder and lazy-parser
     * arrangement as its outer class.
     */
    public static final class Selector extends GeneratedMessageLite<Selector, Selector.Builder> implements MessageLiteOrBuilder {

        private int bitField;
        private Item item;

        public static final class Builder extends GeneratedMessageLite.Builder<Settings2.Selector, Settings2.Selector.Builder> implements MessageLiteOrBuilder {
            public Builder() {
                super(Settings2.Selector.getDefaultInstance());
            }
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
            // Case 0 always answers with byte 1 and case 1 with null, whatever the fields hold;
            // case 6 reuses one parser per class.
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2: {
                    Object[] objects = {"", ""};
                    return new RawMessageInfo(defaultInstance, "", objects);
                }
                case 3: {
                    return new Selector();
                }
                case 4: {
                    return new Builder();
                }
                case 5: {
                    return defaultInstance;
                }
                case 6: {
                    Parser<Selector> _parser = parser;
                    if (_parser == null) {
                        synchronized (Selector.class) {
                            _parser = parser;
                            if (_parser == null) {
                                parser = _parser = (Parser<Selector>) (Parser) new DefaultInstanceBasedParser<>();
                            }
                        }
                    }
                    return _parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        private static final Selector defaultInstance;
        public static Selector getDefaultInstance() {
            return defaultInstance;
        }

        static {
            // Registered under Selector.class, apart from the outer Settings2 registration, so
            // each nested type resolves to its own default.
            defaultInstance = new Selector();
            GeneratedMessageLite.registerDefaultInstance(Selector.class, defaultInstance);
        }

        private static volatile Parser<Selector> parser;
    }

    /**
     * Leaf message of this file: a float weight and a text label behind a bit field, used as the
     * element of EntryList and as the value inside Selector.
     */
    public static final class Item extends GeneratedMessageLite<Item, Item.Builder> implements MessageLiteOrBuilder {
        private int bitField;
        private float weight;
        private String label = "";

        public static final class Builder extends GeneratedMessageLite.Builder<Settings2.Item, Settings2.Item.Builder> implements MessageLiteOrBuilder {
            public Builder() {
                super(Settings2.Item.getDefaultInstance());
            }
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
            // Case 3 returns a new Item separate from the shared default that case 5 returns;
            // ordinals past 6 throw UnsupportedOperationException.
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2: {
                    Object[] objects = {"", "", ""};
                    return new RawMessageInfo(defaultInstance, "", objects);
                }
                case 3: {
                    return new Item();
                }
                case 4: {
                    return new Builder();
                }
                case 5: {
                    return defaultInstance;
                }
                case 6: {
                    // Same double-checked pattern as the other types, locking on Item.class so
                    // creating Item's parser does not contend with the other classes' locks.
                    Parser<Item> _parser = parser;
                    if (_parser == null) {
                        synchronized (Item.class) {
                            _parser = parser;
                            if (_parser == null) {
                                parser = _parser = (Parser<Item>) (Parser) new DefaultInstanceBasedParser<>();
                            }
                        }
                    }
                    return _parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        private static final Item defaultInstance;
        public static Item getDefaultInstance() {
            return defaultInstance;
        }

        static {
            defaultInstance = new Item();
            GeneratedMessageLite.registerDefaultInstance(Item.class, defaultInstance);
        }

        private static volatile Parser<Item> parser;
    }
}
