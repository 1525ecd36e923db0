/*
 * Gson model of an event room returned by search, with its title, start string, category, latest
 * media and places; the location text comes from EventUtils.
 */
package vc.ucic.data.structures;

import com.google.gson.annotations.SerializedName;
import com.rennomex.multiplatform.repository.map.Place;

import java.io.Serializable;
import java.util.List;

import vc.ucic.util.EventUtils;

public class SearchEventRoom {
    @SerializedName("id")
    public String id;
    @SerializedName("category2Id")
    public String categoryId;
    @SerializedName("title")
    public String title;
    @SerializedName("start")
    public String start;
    @SerializedName("latestMedia")
    public Thumb latestMedia;

    @SerializedName("place")
    public List<Place> places;

    public String getReadableLocation() {
        return EventUtils.readableLocation(places);
    }

    /**
     * Separate from EventItem.Thumb: it has no nsfw flag and no YouTube check.
     */
    public static class Thumb implements Serializable {

        @SerializedName("url")
        public String url;
        @SerializedName("youtubeEmbed")
        public String youtubeUrl;
        @SerializedName("thumb")
        public String thumbnail;
        @SerializedName("micro")
        public String micro;

        /**
         * Video only for a case-sensitive .mp4 suffix on url; a null url is not video.
         */
        public boolean isVideo() {
            return url != null && url.endsWith(".mp4");
        }
    }
}
