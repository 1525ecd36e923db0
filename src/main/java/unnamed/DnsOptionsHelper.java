/*
 * Sets the maximum expired delay on a StaleDnsOptions builder and returns the same builder for
 * chaining.
 */
package unnamed;

import android.net.http.DnsOptions;

import java.time.Duration;

public final class DnsOptionsHelper {
    public static DnsOptions.StaleDnsOptions.Builder withMaxExpiredDelay(DnsOptions.StaleDnsOptions.Builder builder, Duration duration) {
        return builder.setMaxExpiredDelay(duration);
    }
}
