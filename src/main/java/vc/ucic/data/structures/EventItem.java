/*
 * Gson model of one row in an event feed, along with the nested payload types a row can carry. The
 * type field decides which payload is live: POST rows read post, POSTMEDIA rows read postMedia and
 * EXT_MEDIA rows read extMedia, and the like, media and video helpers switch on type to reach the
 * right one. Other types carry no payload here; the constructors build either a date row or a row
 * whose id is its own type string. Post media, post-media and external media all implement
 * MediaInterface, so display code can treat them alike.
 */
package vc.ucic.data.structures;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.rennomex.multiplatform.repository.map.Place;
import com.rennomex.multiplatform.ui.core.AuthUser;

import java.util.Objects;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import vc.ucic.util.EventUtils;
import vc.ucic.utils.StringUtils;

public class EventItem {

    /**
     * Decides which payload the switch-based helpers below read; those helpers need it non-null,
     * because switching on a null enum throws NullPointerException.
     */
    @SerializedName("type")
    public EventTypeEntry type;
    @SerializedName("eventId")
    public String eventId;
    @SerializedName("id")
    public String id;
    @SerializedName("date")
    public String date;
    /**
     * Cache for getDate; it stays null until a parse returns a value.
     */
    public Date parsedDate;

    @SerializedName("creator")
    public Creator creator;

    @SerializedName("creatorVerif")
    public String creatorVerification;

    @SerializedName("event")
    public EventInfo event;

    @SerializedName("popularCount")
    public Integer popularCount;

    @SerializedName("place")
    public List<Place> places;

    @SerializedName("post")
    public Post post;

    @SerializedName("postMedia")
    public PostMedia postMedia;

    @SerializedName("extMedia")
    public ExtMedia extMedia;

    /**
     * Per-instance fixed-size list of the types that isEvent counts as event content; EXT_MEDIA is
     * not in it.
     */
    public List<EventTypeEntry> eventTypes = Arrays.asList(EventTypeEntry.POST, EventTypeEntry.POSTMEDIA);

    /**
     * Builds a date row. Only date and type DATE are set, so id and eventId stay null, and any two
     * date rows compare equal whatever their dates.
     */
    public EventItem(String date) {
        this.date = date;
        type = EventTypeEntry.DATE;
    }

    /**
     * No-argument constructor; Gson can use it when reading JSON, and any field it does not find
     * keeps its default.
     */
    public EventItem() {
    }

    /**
     * Sets id to the type's wire string, so EventItem(SORT_BUTTONS) gets id "sort", and two rows
     * of the same type are equal and hash alike.
     */
    public EventItem(EventItem.EventTypeEntry type) {
        this.type = type;
        this.id = type.getType();
    }

    /**
     * Each constant carries the JSON string Gson maps it from, and getType returns that same
     * string.
     */
    public enum EventTypeEntry {
        @SerializedName("info")
        INFO("info"),
        @SerializedName("verification")
        VERIFICATION("verification"),
        @SerializedName("freeinfo")
        FREE_INFO("freeinfo"),
        @SerializedName("freesources")
        FREE_SOURCES("freesources"),
        @SerializedName("freesortsources")
        FREE_SORT_BUTTONS("freesortsources"),
        @SerializedName("sources")
        SOURCES("sources"),
        @SerializedName("intro")
        INTRO("intro"),
        @SerializedName("sort")
        SORT_BUTTONS("sort"),
        @SerializedName("interests")
        INTERESTS("interests"),
        @SerializedName("moreStories")
        MORE_STORIES("moreStories"),
        @SerializedName("divider")
        DIVIDER("divider"),
        @SerializedName("extMedia")
        EXT_MEDIA("extMedia"),
        @SerializedName("post")
        POST("post"),
        @SerializedName("postMedia")
        POSTMEDIA("postMedia"),
        @SerializedName("date")
        DATE("date");


        private final String type;

        EventTypeEntry(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * True only for POST and POSTMEDIA rows; false for EXT_MEDIA, for every other type and for a
     * null type.
     */
    public boolean isEvent() {
        return eventTypes.contains(type);
    }
    public boolean isExternal() {return type == EventTypeEntry.EXT_MEDIA;}

    /**
     * Identity is type, id and eventId. Payloads, date and counts are ignored, so an item whose
     * likes have changed still matches its older copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EventItem eventItem = (EventItem) o;

        if (type != eventItem.type) return false;
        if (!java.util.Objects.equals(id, eventItem.id)) return false;
        return java.util.Objects.equals(eventId, eventItem.eventId);
    }

    @Override
    public int hashCode() {
        int result = (type != null ? type.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (eventId != null ? eventId.hashCode() : 0);
        return result;
    }

    /**
     * Every branch returns the current type's string, for example "postMedia" for POSTMEDIA; the
     * explicit cases give the same result as default.
     */
    public String getTypeForLikeOrReport() {
        switch (type) {
            case POST:
                return EventTypeEntry.POST.getType();
            case POSTMEDIA:
                return EventTypeEntry.POSTMEDIA.getType();
            case EXT_MEDIA:
                return EventTypeEntry.EXT_MEDIA.getType();
            default:
                return type.getType();
        }
    }

    /**
     * Parses date once through StringUtils.localDateFromIsoString and keeps the result; if the
     * parse yields null, the next call parses again.
     */
    public Date getDate() {
        if (parsedDate != null) return parsedDate;
        return parsedDate = StringUtils.localDateFromIsoString(date);
    }

    /**
     * Returns id for every type; the cases do not differ.
     */
    public String getItemIdForLikeOrReport() {
        switch (type) {
            case POST:
                return id;
            case POSTMEDIA:
                return id;
            case EXT_MEDIA:
                return id;
            default:
                return id;
        }
    }

    /**
     * For POST this is the id of the first attached media, which needs post to be present and
     * post.media to be non-null and non-empty; for any other type it is the row's own id.
     */
    public String getMediaId() {
        switch (type) {
            case POST:
                return post.media.get(0).id;
            case POSTMEDIA:
                return id;
            case EXT_MEDIA:
                return id;
            default:
                return id;
        }
    }

    /**
     * Delegates to EventUtils with this row's places list.
     */
    public String readableLocation() {
        return EventUtils.readableLocation(places);
    }

    /**
     * Reads liked from the payload that matches type, so that payload must be non-null; any other
     * type is never liked.
     */
    public boolean isLiked() {
        switch (type) {
            case POST:
                return post.liked;
            case POSTMEDIA:
                return postMedia.liked;
            case EXT_MEDIA:
                return extMedia.liked;
            default:
                return false;
        }
    }

    /**
     * Uses the same dispatch as isLiked; other types report zero likes.
     */
    public int getLikeCount() {
        switch (type) {
            case POST:
                return post.likes;
            case POSTMEDIA:
                return postMedia.likes;
            case EXT_MEDIA:
                return extMedia.likes;
            default:
                return 0;
        }
    }

    /**
     * Sets the payload's liked flag and moves its count by one, up for true and down for false,
     * without reading the previous flag; for example, likes 5 with liked=true gives 6. Types
     * without a payload are left unchanged.
     */
    public void updateLikeCount(boolean liked) {
        int sign = liked ? 1 : -1;
        switch (type) {
            case POST:
                post.liked = liked;
                post.likes += sign;
                break;
            case POSTMEDIA:
                postMedia.liked = liked;
                postMedia.likes += sign;
                break;
            case EXT_MEDIA:
                extMedia.liked = liked;
                extMedia.likes += sign;
                break;
        }
    }

    /**
     * Checks the payload fields without looking at type: true when post has media, or when
     * extMedia or postMedia is present. Its answer can therefore differ from getMedia, which
     * follows type.
     */
    public boolean hasMedia() {
        if (post != null && post.media != null && !post.media.isEmpty()) {
            return true;
        }
        return extMedia != null || postMedia != null;
    }

    /**
     * True when the media that getMedia picks reports video; no media means false.
     */
    public boolean isVideo() {
        return getMedia() != null && getMedia().isVideo();
    }

    @Nullable
    public MediaInterface getMedia() {
        switch (type) {
            case POST:
                if (post.media != null && !post.media.isEmpty()) return post.media.get(0);
                return null;
            case POSTMEDIA:
                return postMedia;
            case EXT_MEDIA:
                return extMedia;
        }
        return null;
    }


    /**
     * External media item; it counts as video when videoUrl has text, and in that case getURL
     * returns videoUrl instead of imageUrl.
     */
    public static class ExtMedia implements MediaInterface {

        @SerializedName("likeCount")
        public int likes;
        @SerializedName("liked")
        public boolean liked;
        @SerializedName("source")
        public String source;
        @SerializedName("commentCount")
        public int commentCount;
        @SerializedName("youtubeEmbed")
        public String youtubeEmbed;
        @SerializedName("videoUrl")
        public String videoUrl;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("text")
        public String text;
        @SerializedName("attributionUrl")
        public String attributionUrl;
        @SerializedName("watermarkUrl")
        public String watermarkUrl;
        @SerializedName("creator")
        public ExtCreator creator;
        /**
         * Read from the nsfw key and exposed through isContentRestricted.
         */
        @SerializedName("nsfw")
        public boolean optInMedia;

        /**
         * True only for a non-empty videoUrl.
         */
        @Override
        public boolean isVideo() {
            return videoUrl != null && !TextUtils.isEmpty(videoUrl);
        }

        @Override
        public String getURL() {
            if (isVideo()) return videoUrl;
            return imageUrl;
        }

        @Override
        public String getImage() {
            return imageUrl;
        }

        /**
         * The thumbnail and the full image both return imageUrl.
         */
        @Override
        public String getThumb() {
            return imageUrl;
        }

        @Override
        public int getComments() {
            return commentCount;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public String getWaterMark() {
            return watermarkUrl;
        }

        @Override
        public int getLikes() {
            return likes;
        }

        @Override
        public String getSource() {
            return source;
        }

        @Override
        public boolean isContentRestricted() {
            return optInMedia;
        }
    }


    public static class ExtCreator {

        @SerializedName("userId")
        public String userId;
        @SerializedName("userHandle")
        public String userName;
    }

    /**
     * A single media post: url serves as both the URL and the image, thumb as the thumbnail and
     * caption as the text; its comment count is always zero.
     */
    public static class PostMedia implements MediaInterface {

        @SerializedName("postId")
        public String id;
        @SerializedName("caption")
        public String text;
        @SerializedName("likeCount")
        public int likes;
        @SerializedName("liked")
        public boolean liked;
        @SerializedName("replies")
        public int replies;
        @SerializedName("thumb")
        public String thumb;
        @SerializedName("url")
        public String url;
        @SerializedName("nsfw")
        public boolean optInMedia;


        @Override
        public int getComments() {
            return 0;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public String getWaterMark() {
            return "";
        }

        @Override
        public int getLikes() {
            return likes;
        }

        @Override
        public String getSource() {
            return "";
        }

        @Override
        public boolean isContentRestricted() {
            return optInMedia;
        }

        /**
         * Video only when url ends in .mp4, checked case-sensitively; any other suffix counts as
         * not video.
         */
        @Override
        public boolean isVideo() {
            return url != null && url.endsWith(".mp4");
        }

        @Override
        public String getURL() {
            return url;
        }

        @Override
        public String getImage() {
            return url;
        }

        @Override
        public String getThumb() {
            return thumb;
        }

    }

    /**
     * Text post payload; its media list feeds getMedia and getMediaId on POST rows.
     */
    public static class Post {

        @SerializedName("text")
        public String text;
        @SerializedName("likeCount")
        public int likes;
        @SerializedName("liked")
        public boolean liked;
        @SerializedName("media")
        public List<Media> media;
        @SerializedName("comments")
        public List<SubComment> subCommentList;

        /**
         * Leaves likes at 0, liked false and both lists null.
         */
        public Post(String text) {
            this.text = text;
        }
    }

    /**
     * Media attached to a post; getSource returns a fixed label and the comment count is zero.
     */
    public static class Media implements MediaInterface{

        @SerializedName("id")
        public String id;
        @SerializedName("likeCount")
        public int likes;
        @SerializedName("liked")
        public boolean liked;
        @SerializedName("thumb")
        public String thumb;
        @SerializedName("url")
        public String url;
        @SerializedName("nsfw")
        public boolean optInMedia;


        /**
         * An image only for a .png or .jpg suffix; a .jpeg url is neither image nor video, and
         * .mp4 is handled by isVideo.
         */
        public boolean isImage() {
            return url != null && (url.endsWith(".png") || url.endsWith(".jpg"));
        }

        public boolean isVideo() {
            return url != null && url.endsWith(".mp4");
        }

        @Override
        public int getComments() {
            return 0;
        }

        @Override
        public String getText() {
            return "";
        }

        @Override
        public String getWaterMark() {
            return "";
        }

        @Override
        public int getLikes() {
            return likes;
        }

        @Override
        public String getSource() {
            return "uCiC";
        }

        @Override
        public boolean isContentRestricted() {
            return optInMedia;
        }

        @Override
        public String getURL() {
            return url;
        }

        @Override
        public String getImage() {
            return url;
        }

        @Override
        public String getThumb() {
            return thumb;
        }
    }

    /**
     * Fields without SerializedName are matched by their own names under Gson's default naming.
     */
    public static class SubComment {

        public String date;
        public String text;
        public Boolean atEvent;
        public Creator creator;

        @SerializedName("likeCount")
        public int likes;
        @SerializedName("liked")
        public Boolean liked;
        public String id;

    }

    public static class Creator {
        @SerializedName("userId")
        public String userId;
        @SerializedName("category")
        public String category;
        @SerializedName("userName")
        public String userName;
        @SerializedName("userAvatar")
        public String userAvatar;
        @SerializedName("badge")
        public String badge;

        /**
         * Copies the id, full name, avatar and badge from the given AuthUser; category stays null.
         */
        public Creator(AuthUser user) {
            this.userId = user.getUserId();
            this.userName = user.getFullName();
            this.userAvatar = user.getAvatar();
            this.badge = user.getBadge();
        }
    }

    /**
     * Event details attached to a row: title, places, latest media thumb and sources.
     */
    public static class EventInfo {
        @SerializedName("title")
        public String title;
        @SerializedName("place")
        public List<Place> place;
        @SerializedName("latestMedia")
        public Thumb latestMedia;
        @SerializedName("sources")
        public List<EventSource> sources;
    }

    public static class Thumb implements Serializable {
        @SerializedName("url")
        public String url;
        @SerializedName("youtubeEmbed")
        public String youtubeUrl;
        @SerializedName("thumb")
        public String thumbnail;
        @SerializedName("micro")
        public String micro;
        @SerializedName("nsfw")
        public boolean optInMedia;

        /**
         * Video only for a case-sensitive .mp4 suffix on url.
         */
        public boolean isVideo() {
            return url != null && url.endsWith(".mp4");
        }

        /**
         * True for any non-null youtubeUrl, even an empty one.
         */
        public boolean isYoutube() {
            return youtubeUrl != null;
        }
    }

    public static class EventSource implements Serializable {

        @SerializedName("articleId")
        public String articleId;
        @SerializedName("refId")
        public String refId;
        @SerializedName("url")
        public String url;
        @SerializedName("lang")
        public String lang;
        @SerializedName("sourceInfo")
        public SourceInfo sourceInfo;
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("date")
        public String createdAt;

        @SerializedName("sortData")
        public SortInfo sortData;

        /**
         * Compares every field except sortData, so the same article with different sort data
         * counts as equal; sourceInfo is compared through SourceInfo.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            EventSource that = (EventSource) o;
            return Objects.equals(articleId, that.articleId) &&
                    Objects.equals(refId, that.refId) &&
                    Objects.equals(url, that.url) &&
                    Objects.equals(lang, that.lang) &&
                    Objects.equals(sourceInfo, that.sourceInfo) &&
                    Objects.equals(title, that.title) &&
                    Objects.equals(description, that.description) &&
                    Objects.equals(createdAt, that.createdAt);
        }

        /**
         * Hashes the same eight fields that equals compares.
         */
        @Override
        public int hashCode() {
            return Objects.hash(articleId, refId, url, lang, sourceInfo, title, description, createdAt);
        }
    }


    public static class SourceInfo implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("icon")
        public String icon;
        @SerializedName("iconRound")
        public String iconRounded;
        @SerializedName("sourceUserId")
        public String sourceUserId;
        @SerializedName("place")
        public List<SourcePlaceInfo> places;
        @SerializedName("interestId")
        public String interestId;
        @SerializedName("paywall")
        public String paywall;

        /**
         * Compares id, name, icon, sourceUserId and paywall; places, iconRounded and interestId
         * are ignored.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SourceInfo that = (SourceInfo) o;
            return Objects.equals(id, that.id) &&
                    Objects.equals(name, that.name) &&
                    Objects.equals(icon, that.icon) &&
                    Objects.equals(sourceUserId, that.sourceUserId) &&
                    Objects.equals(paywall, that.paywall);
        }

        /**
         * Leaves out paywall, which equals does check; equal objects still hash alike, because
         * these four fields are a subset of the compared ones.
         */
        @Override
        public int hashCode() {
            return Objects.hash(id, name, icon, sourceUserId);
        }

    }

    public static class SourcePlaceInfo implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("type")
        public String type;
        @SerializedName("name")
        public String name;
    }

    /**
     * Each sort dimension may be absent, so readers must check for null.
     */
    public static class SortInfo implements Serializable {
        @SerializedName("date")
        @Nullable
        public SortParams timeInfo;
        @SerializedName("locality")
        @Nullable
        public SortParams localInfo;
        @SerializedName("bias")
        @Nullable
        public SortParams biasInfo;

    }

    /**
     * index is boxed, so it is null when the key is missing.
     */
    public static class SortParams implements Serializable {
        @SerializedName("index")
        public Integer index;
        @SerializedName("labelData")
        public String labelData;
        @SerializedName("flag")
        public String flag;
    }

    /**
     * Common view of Media, PostMedia and ExtMedia returned by getMedia, so callers need not know
     * which payload backs a row.
     */
    public interface MediaInterface {
        String getURL();

        String getSource();

        String getImage();

        String getThumb();

        int getComments();

        String getText();

        String getWaterMark();

        boolean isVideo();

        int getLikes();

        boolean isContentRestricted();

    }
}
