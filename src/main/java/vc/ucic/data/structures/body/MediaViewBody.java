/*
 * Gson request body that records a media view by the viewed item's id and type, each under its own
 * JSON key.
 */
package vc.ucic.data.structures.body;

import com.google.gson.annotations.SerializedName;

/**
 * Media View Body
 */
public class MediaViewBody {

    @SerializedName(value = "itemId") public String itemId;
    @SerializedName(value = "itemType") public String itemType;

    public MediaViewBody(String itemId, String itemType) {

        this.itemId = itemId;
        this.itemType = itemType;
    }

}
