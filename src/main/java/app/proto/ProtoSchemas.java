/*
 * Creates the lite schema eagerly and tries to instantiate a full schema class by name through
 * reflection; if any exception occurs there, fullSchema stays null.
 */
package app.proto;

public final class ProtoSchemas {
    public static final LiteSchema liteSchema;
    public static final FullSchema<?> fullSchema;
    static {
        liteSchema = new LiteSchema();
        FullSchema<?> schema = null;
        try {
            final Class<?> clz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            schema = (FullSchema<?>) clz.getDeclaredConstructor().newInstance();
        } catch(final Exception e) { }
        fullSchema = schema;
    }
}
