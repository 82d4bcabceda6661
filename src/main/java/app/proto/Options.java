/*
 * Declares a lite message made of three sub-message fields and a bit field, whose framework
 * operations all go through dynamicMethod. A static initializer creates and registers the shared
 * default instance, and Builder's constructor starts from that instance, so it has to exist before
 * any builder is made.
 */
package app.proto;

public final class Options extends GeneratedMessageLite<Options, Options.Builder> implements MessageLiteOrBuilder {

    private int bitField;
    private Details details;
    private Header header;
    private Bundle bundle;

    public static final class Builder extends GeneratedMessageLite.Builder<Options, Options.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Options.getDefaultInstance());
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
                return new Options();
            }
            case 4: {
                return new Builder();
            }
            case 5: {
                return defaultInstance;
            }
            case 6: {
                // Lazily creates the parser with double-checked locking on the volatile field, so
                // calls after the first return it without taking the lock.
                Parser<Options> _parser = parser;
                if (_parser == null) {
                    synchronized (Options.class) {
                        _parser = parser;
                        if (_parser == null) {
                            parser = _parser = (Parser<Options>) (Parser) new DefaultInstanceBasedParser<>();
                        }
                    }
                }
                return _parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final Options defaultInstance;
    public static Options getDefaultInstance() {
        return defaultInstance;
    }

    static {
        defaultInstance = new Options();
        registerDefaultInstance(Options.class, defaultInstance);
    }

    private static volatile Parser<Options> parser;
}
