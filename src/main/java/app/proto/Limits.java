/*
 * Defines a lite message holding an int, a Config and a bit field, whose generic framework
 * operations all go through dynamicMethod. One default instance is built and registered when the
 * class loads; builders start from it, and dynamicMethod hands it out along with new instances,
 * builders, message info and a parser created once on demand.
 */
package app.proto;

import enums.EnumVerifiers;

public final class Limits extends GeneratedMessageLite<Limits, Limits.Builder> implements MessageLiteOrBuilder {

    private int bitField;
    private int limit;
    private Config config;

    public static final class Builder extends GeneratedMessageLite.Builder<Limits, Limits.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Limits.getDefaultInstance());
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
                Object[] objects = {"", "", "", EnumVerifiers.LIMIT_VERIFIER};
                return new RawMessageInfo(defaultInstance, "", objects);
            }
            case 3: {
                return new Limits();
            }
            case 4: {
                return new Builder();
            }
            case 5: {
                return defaultInstance;
            }
            case 6: {
                // Reads the volatile field once into a local, then re-checks it under the class
                // lock, so concurrent first calls end up sharing a single parser.
                Parser<Limits> _parser = parser;
                if (_parser == null) {
                    synchronized (Limits.class) {
                        _parser = parser;
                        if (_parser == null) {
                            parser = _parser = (Parser<Limits>) (Parser) new DefaultInstanceBasedParser<>();
                        }
                    }
                }
                return _parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final Limits defaultInstance;
    public static Limits getDefaultInstance() {
        return defaultInstance;
    }

    static {
        defaultInstance = new Limits();
        registerDefaultInstance(Limits.class, defaultInstance);
    }

    private static volatile Parser<Limits> parser;
}
