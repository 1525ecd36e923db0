/*
 * Gson request body that sends one place under "place", with the field named fallback sent under
 * "placeParentFallback".
 */
package vc.ucic.data.structures.body;

import com.google.gson.annotations.SerializedName;
import com.rennomex.core.preferences.items.Place;

public class PlaceEventFeedBody {
    @SerializedName("place")
    public Place place;
    @SerializedName("placeParentFallback")
    public Boolean fallback;

    public PlaceEventFeedBody(Place place, Boolean fallback) {
        this.place = place;
        this.fallback = fallback;
    }
}
