/*
 * Holds a media post (event, text, optional target item, optional video) and turns it into
 * multipart form parts. A post is built either directly or from a pending-upload response, whose
 * event, text and item fields are copied over while the video is supplied separately. getMap then
 * wraps each field in a form-encoded RequestBody and sends the video list as one JSON string part.
 */
package vc.ucic.data.structures.body;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import vc.ucic.data.structures.ResponsePendingUpload;

public class MediaPostBody {

    @SerializedName("eventId") public String eventId;
    @SerializedName("text") public String text;
    @SerializedName("itemType") public String itemType;
    @SerializedName("itemId") public String itemId;
    @SerializedName("videos") public List<Video> videos;
    
    public MediaPostBody(String eventId, String text, String itemId, String itemType, String videoUrl, String videoThumb) {

        this.eventId = eventId;
        this.text = text;
        this.itemType = itemType;
        this.itemId = itemId;

        // A null or empty videoUrl leaves videos null, so getMap sends no videos part; a thumbnail
        // without a URL never creates an entry.
        if (!TextUtils.isEmpty(videoUrl)){
            
            videos = new ArrayList<>();
            videos.add(new Video(videoUrl, videoThumb));
        }
    }

    public static MediaPostBody fromResponsePendingUpload(ResponsePendingUpload statusResponse, String videoUrl, String videoThumb) {

        return new MediaPostBody(statusResponse.eventId,
                statusResponse.text, statusResponse.itemId, statusResponse.itemType, videoUrl, videoThumb);
    }

    public static MediaPostBody fromResponsePendingUpload(ResponsePendingUpload statusResponse) {

        return new MediaPostBody(statusResponse.eventId,
                statusResponse.text, statusResponse.itemId, statusResponse.itemType, null, null);
    }
    
    public static class Video {
        
        @SerializedName("url") public String url;
        @SerializedName("thumb") public String thumb;

        public Video(String videoUrl, String videoThumb) {

            this.url = videoUrl;
            this.thumb = videoThumb;
        }
    }

    public final RequestBody buildVideosBody(List<Video> videoList) {

        Gson gson = new Gson();
        // The whole list becomes a single JSON array string, so one video yields one part holding
        // an array with one object.
        String videoListGson = gson.toJson(videoList);

        return RequestBody.create(MultipartBody.FORM, videoListGson);
    }

    public final RequestBody buildTextBody(String eventId) {

        return RequestBody.create(MultipartBody.FORM, eventId);
    }

    public Map<String, RequestBody> getMap() {

        Map<String, RequestBody> map = new HashMap<>();

        map.put("eventId", buildTextBody(eventId));
        map.put("text", buildTextBody(text));
        // itemType is only sent together with a non-empty itemId; without an itemId the post
        // carries no target item.
        if (!TextUtils.isEmpty(itemId)) {
            map.put("itemId", buildTextBody(itemId));
            map.put("itemType", buildTextBody(itemType));
        }
        if (videos != null && !videos.isEmpty()) map.put("videos", buildVideosBody(videos));

        return map;
    }
}
