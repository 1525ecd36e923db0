package unnamed;

import android.location.LocationRequest;

public final class LocationRequestBuilderHelper {
    /**
     * intervalMillis is the interval in milliseconds required by LocationRequest.Builder.
     */
    public static LocationRequest.Builder create(long intervalMillis) {
        return new LocationRequest.Builder(intervalMillis);
    }
}
