/*
 * Request body for posting a comment on an event item; Gson writes each field under its annotated
 * key, so type goes out as itemType and comment goes out as text.
 */
package vc.ucic.data.structures;

import com.google.gson.annotations.SerializedName;

public class EventComment {
    @SerializedName("itemId")
    public String itemId;
    @SerializedName("itemType")
    public String type;
    @SerializedName("eventId")
    public String eventId;
    @SerializedName("atEvent")
    public Boolean atEvent;
    @SerializedName("text")
    public String comment;

    public EventComment(String comment, String type, String eventId, String itemId, boolean atEvent) {
        this.comment = comment;
        this.type = type;
        this.eventId = eventId;
        this.itemId = itemId;
        this.atEvent = atEvent;
    }
}
