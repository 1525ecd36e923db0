package unnamed;

import android.location.LocationRequest;

public final class LocationRequestBuilderHelper {
    /**
     * j is the interval in milliseconds required by LocationRequest.Builder.
     */
    public static LocationRequest.Builder create(long j) {
        return new LocationRequest.Builder(j);
    }
}
