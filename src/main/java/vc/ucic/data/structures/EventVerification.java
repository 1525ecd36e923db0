/*
 * Body for verifying an item; the field named eventId is sent under the itemId key, together with
 * itemType and the verify flag.
 */
package vc.ucic.data.structures;

import com.google.gson.annotations.SerializedName;

public class EventVerification {
    @SerializedName("itemId")
    public String eventId;
    @SerializedName("itemType")
    public String type;
    @SerializedName("verify")
    public Boolean verify;

    public EventVerification(String type, String eventId, Boolean verify) {
        this.type = type;
        this.eventId = eventId;
        this.verify = verify;
    }
}
