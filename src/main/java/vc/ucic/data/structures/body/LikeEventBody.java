/*
 * Gson-serialized request body that names a liked item by its id and type, each under its own JSON
 * key.
 */
package vc.ucic.data.structures.body;

import com.google.gson.annotations.SerializedName;

/**
 * Like Event Body
 */
public class LikeEventBody {

    @SerializedName(value = "itemId") public String itemId;
    @SerializedName(value = "itemType") public String itemType;

    public LikeEventBody(String itemId, String itemType) {
        this.itemType = itemType;
        this.itemId = itemId;
    }
}
