/*
 * Process-wide settings held in static fields with plain getters and setters. The defaults are a
 * retry limit of 3, a timeout of 3000 ms, a maximum timeout of 30000 ms, an active flag set to
 * true and an enabled flag set to false. No setter checks its value, so zero, negative values or a
 * timeout above the maximum are stored as given.
 */
package unnamed;

public final class TimingConfig {
    public static int retryLimit = 3;
    public static long timeoutMillis = 3000;
    public static long maxTimeoutMillis = 30000L;
    /**
     * Only this flag is volatile, so other threads see a write to it on their next read; the other
     * fields lack that guarantee.
     */
    public static volatile boolean active = true;
    public static boolean enabled = false;

    public static int getRetryLimit() {
        return retryLimit;
    }

    public static long getMaxTimeoutMillis() {
        return maxTimeoutMillis;
    }

    public static long getTimeoutMillis() {
        return timeoutMillis;
    }

    public static void setMaxTimeoutMillis(long maxTimeoutMillis) {
        TimingConfig.maxTimeoutMillis = maxTimeoutMillis;
    }

    public static void setRetryLimit(int retryLimit) {
        TimingConfig.retryLimit = retryLimit;
    }

    public static void setTimeoutMillis(long timeoutMillis) {
        TimingConfig.timeoutMillis = timeoutMillis;
    }

    public static void setEnabled(boolean enabled) {
        TimingConfig.enabled = enabled;
    }

    public static void setActive(boolean active) {
        TimingConfig.active = active;
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
