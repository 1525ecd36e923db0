/*
 * isEnabled always returns false, and nothing here can switch it on.
 */
package unnamed;

public final class DebugFlags {
    private DebugFlags() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
