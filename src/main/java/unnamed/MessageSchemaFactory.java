/*
 * Singleton that hands out one protobuf schema per message class and caches it in a concurrent
 * map. getSchema checks the cache and, on a miss, calls createSchema. createSchema reads the
 * class's SchemaInfo, then builds either a message-set schema or a general one from the provider
 * objects and stores it with putIfAbsent. Classes that are not GeneratedMessageLite subclasses, or
 * whose info cannot be read, go to ErrorLog.report or FailureHandler.handle, after which null is
 * returned and nothing is cached.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.chromium.net.internal.com.google.protobuf.GeneratedMessageLite;
import org.chromium.net.internal.com.google.protobuf.zzay;

public final class MessageSchemaFactory {
    public static final MessageSchemaFactory INSTANCE = new MessageSchemaFactory();
    public final ConcurrentMap schemaCache = new ConcurrentHashMap<>();

    private MessageSchemaFactory() {
        // ProtoRuntime.ensureLoaded runs once, inside the constructor, before INSTANCE is
        // assigned.
        ProtoRuntime.ensureLoaded();
        byte[] bArr = zzay.zza;
    }

    public static MessageSchemaFactory getInstance() {
        return INSTANCE;
    }

    public final ProtoSchema getSchema(Class cls) {
        ProtoSchema cached = (ProtoSchema) this.schemaCache.get(cls);
        // On a miss the schema is built outside any lock, so two threads can each build one;
        // createSchema keeps whichever is stored first.
        if (cached == null) {
            return createSchema(cls);
        }
        return cached;
    }

    public final <T extends GeneratedMessageLite> ProtoSchema<T> createSchema(Class<T> cls) {
        org.chromium.net.internal.com.google.protobuf.d.w(cls);
        Class cls2 = ClassHolder.messageClass;
        boolean assignableFrom = GeneratedMessageLite.class.isAssignableFrom(cls);
        ExtensionHandler extensionHandler = null;
        if (assignableFrom) {
            if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
                SchemaInfo info;
                try {
                    // The zzf call with argument 3 on the class's instance from
                    // GeneratedMessageLite.c supplies the SchemaInfo; any exception here is passed
                    // to FailureHandler and ends with null.
                    info = (SchemaInfo) GeneratedMessageLite.c(cls.asSubclass(GeneratedMessageLite.class)).zzf(3, null, null);
                } catch (Exception e) {
                    FailureHandler.handle("Unable to get message info for ".concat(cls.getName()), e);
                    return null;
                }
                ProtoSchema schema;
                if (info.isMessageSet()) {
                    schema = org.chromium.net.internal.com.google.protobuf.c.a(org.chromium.net.internal.com.google.protobuf.d.t(),
                            ExtensionHandlerProvider.get(), info.getDefaultInstance());
                } else {
                    // The extension handler argument is null when getSyntax() returns 2, and the
                    // provider's handler for any other value.
                    schema = org.chromium.net.internal.com.google.protobuf.b.t(cls, info, InstanceFactoryProvider.get(),
                            ListSchemaProvider.get(), org.chromium.net.internal.com.google.protobuf.d.t(),
                            info.getSyntax() - 1 != 1 ? ExtensionHandlerProvider.get() : extensionHandler,
                            MapSchemaProvider.get());
                }
                byte[] bArr = zzay.zza;
                // putIfAbsent lets the first stored schema win, so every caller for a class gets
                // the same instance even if several were built.
                ProtoSchema existing = (ProtoSchema) this.schemaCache.putIfAbsent(cls, schema);
                return existing != null ? existing : schema;
            }
            ErrorLog.report("Unsupported message type: ".concat(cls.getName()));
            return null;
        }
        ErrorLog.report("Full runtime messages are not supported by this schema factory: ".concat(cls.getName()));
        return null;
    }
}
