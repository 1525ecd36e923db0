package unnamed;

/**
 * Process-wide mutable settings. Only active is volatile, so only its writes are guaranteed
 * visible across threads.
 */
public final class TimingConfig {
    public static int retryLimit = 3;
    public static long timeoutMillis = 3000;
    public static long maxTimeoutMillis = 30000L;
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

    /**
     * No validation, so a maximum below timeoutMillis is accepted.
     */
    public static void setMaxTimeoutMillis(long maxTimeoutMillis2) {
        maxTimeoutMillis = maxTimeoutMillis2;
    }

    public static void setRetryLimit(int retryLimit2) {
        retryLimit = retryLimit2;
    }

    public static void setTimeoutMillis(long timeoutMillis2) {
        timeoutMillis = timeoutMillis2;
    }

    public static void setEnabled(boolean enabled2) {
        enabled = enabled2;
    }

    public static void setActive(boolean active2) {
        active = active2;
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
