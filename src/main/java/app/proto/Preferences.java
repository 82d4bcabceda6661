/*
 * Declares a lite message with the same field layout as Options, three sub-message fields and a
 * bit field, but registered as its own type with its own default instance and parser. Framework
 * code reaches everything through dynamicMethod, and the static initializer must run first because
 * message info, builders and case 5 all read defaultInstance.
 */
package app.proto;

public final class Preferences extends GeneratedMessageLite<Preferences, Preferences.Builder> implements MessageLiteOrBuilder {

    private int bitField;
    private Details details;
    private Header header;
    private Bundle bundle;

    public static final class Builder extends GeneratedMessageLite.Builder<Preferences, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Preferences.getDefaultInstance());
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
                Object[] objects = {"", "", "", ""};
                return new RawMessageInfo(defaultInstance, "", objects);
            }
            case 3: {
                return new Preferences();
            }
            case 4: {
                return new Builder();
            }
            case 5: {
                return defaultInstance;
            }
            case 6: {
                // The local copy avoids a second volatile read on the fast path, and the re-check
                // inside the lock stops two threads from each creating a parser.
                Parser<Preferences> _parser = parser;
                if (_parser == null) {
                    synchronized (Preferences.class) {
                        _parser = parser;
                        if (_parser == null) {
                            parser = _parser = (Parser<Preferences>) (Parser) new DefaultInstanceBasedParser<>();
                        }
                    }
                }
                return _parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final Preferences defaultInstance;
    public static Preferences getDefaultInstance() {
        return defaultInstance;
    }

    static {
        defaultInstance = new Preferences();
        registerDefaultInstance(Preferences.class, defaultInstance);
    }

    private static volatile Parser<Preferences> parser;
}
