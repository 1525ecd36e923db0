/*
 * Serializable request body that sends one place identifier under the JSON key googlePlaceId for
 * the place info call.
 */
package vc.ucic.data.structures;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlaceInfoBody implements Serializable {

    @SerializedName(value = "googlePlaceId")
    public String googlePlaceId;

    public PlaceInfoBody(String placeId) {
        googlePlaceId = placeId;
    }
}
