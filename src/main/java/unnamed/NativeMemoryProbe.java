/*
 * At class load, records whether libcore.io.Memory can be loaded and whether Robolectric is on the
 * classpath. isUnsafeAvailable then combines both with the forceEnabled override.
 */
package unnamed;

public final class NativeMemoryProbe {
    public static final Class<?> memoryClass = loadClassOrNull("libcore.io.Memory");
    public static final boolean isRobolectric =
            !NativeMemoryProbe.forceEnabled && loadClassOrNull("org.robolectric.Robolectric") != null;
    public static boolean forceEnabled;
    public static boolean forceDisabled;

    private NativeMemoryProbe() {
    }

    public static <T> Class<T> loadClassOrNull(String name) {
        try {
            // Any failure while loading, linkage errors included, yields null instead of
            // propagating.
            return (Class<T>) Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    public static Class<?> getMemoryClass() {
        return memoryClass;
    }

    public static boolean isUnsafeAvailable() {
        return forceEnabled || (memoryClass != null && !isRobolectric);
    }
}
