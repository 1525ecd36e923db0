/*
 * Gson request body that sends a list of places under "places"; the nested PlaceBody holds an id
 * and a type string under those JSON keys.
 */
package vc.ucic.data.structures.body;

import com.google.gson.annotations.SerializedName;
import com.rennomex.core.preferences.items.Place;

import java.util.List;

public class PlacesEventFeedBody {
    @SerializedName("places")
    public List<Place> places;

    public PlacesEventFeedBody(List<Place> places) {
        this.places = places;
    }

    public static class PlaceBody {
        @SerializedName("id")
        String id;
        @SerializedName("type")
        String type;
    }
}
