/*
 * Describes a pending reply with attached media: the event and item it answers, its text, the
 * media and preview URIs, and capture metadata. The class and MetaData are both Serializable, so
 * the whole object can go through Java serialization. The constructor stamps finalizedTime, which
 * s3MediaKey uses to build the storage key, so that key stays the same for the object's whole
 * life.
 */
package vc.ucic.data.structures;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.rennomex.multiplatform.ui.core.AuthUser;

import java.io.Serializable;
import java.net.URI;

public class ResponsePendingUpload implements Serializable {
    
    public String eventId;
    public String text;
    public String itemId;
    public String itemType;
    public String mediaType;
    public URI mediaUri;
    public URI previewURI;
    /**
     * Starts at zero; nothing in this class changes it, and equals and hashCode leave it out.
     */
    public int failCount;
    public String videoId;
    /**
     * Milliseconds since the epoch, taken at construction.
     */
    public long finalizedTime;
    public final MetaData metadata;

    public ResponsePendingUpload(String eventId, String text, String itemId,
                                 String itemType, String type, URI uri,
                                 URI previewURI, MetaData metadata) {

        this.eventId = eventId;
        this.text = text;
        this.itemId = itemId;
        this.itemType = itemType;
        this.mediaType = type;
        this.mediaUri = uri;
        this.previewURI = previewURI;
        this.metadata = metadata;
        this.failCount = 0;
        this.finalizedTime = System.currentTimeMillis();
    }
    /**
     * Compares eventId, text, itemId, itemType, mediaUri, previewURI and mediaType with null-safe
     * checks; failCount, videoId, finalizedTime and metadata are ignored, so two uploads of the
     * same content made at different times are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResponsePendingUpload that = (ResponsePendingUpload) o;

        if (eventId != null ? !eventId.equals(that.eventId) : that.eventId != null)
            return false;
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (itemId != null ? !itemId.equals(that.itemId) : that.itemId != null)
            return false;
        if (itemType != null ? !itemType.equals(that.itemType) : that.itemType != null)
            return false;
        if (mediaUri != null ? !mediaUri.equals(that.mediaUri) : that.mediaUri != null)
            return false;
        if (previewURI != null ? !previewURI.equals(that.previewURI) : that.previewURI != null)
            return false;
        return mediaType != null ? mediaType.equals(that.mediaType) : that.mediaType == null;
    }

    @Override
    public int hashCode() {
        int result = eventId != null ? eventId.hashCode() : 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (itemId != null ? itemId.hashCode() : 0);
        result = 31 * result + (itemType != null ? itemType.hashCode() : 0);
        result = 31 * result + (mediaUri != null ? mediaUri.hashCode() : 0);
        result = 31 * result + (previewURI != null ? previewURI.hashCode() : 0);
        result = 31 * result + (mediaType != null ? mediaType.hashCode() : 0);
        return result;
    }

    /**
     * Builds "A_", the user id, an underscore and finalizedTime, so user 42 with finalizedTime
     * 1000 gives A_42_1000. A key longer than 36 characters is only logged and is still returned.
     */
    public String s3MediaKey(AuthUser me) {
        String key = "A_" + me.getUserId() + "_" + finalizedTime;

        if (key.length() > 36) {
            Log.d("", "Media upload key too long!");
        }
        return key;
    }
    public static class MetaData implements Serializable{

        @SerializedName("lat")
        public Double lat;
        @SerializedName("lon")
        public Double lon;
        @SerializedName("date")
        public String date;

        /**
         * Takes longitude before latitude, the reverse of the field order.
         */
        public MetaData(Double lon, Double lat, String date) {
            this.lon = lon;
            this.lat = lat;
            this.date = date;
        }
    }

}
