/*
 * Holds a user's profile, follow counts, notification settings, subscription state and quiet-hour
 * settings, read by Gson from the key named in each annotation. equals and hashCode work over the
 * same set of fields, so objects that compare equal also hash alike and behave correctly in sets
 * and as map keys. getAuthUser narrows the profile to the four values an AuthUser takes.
 */
package vc.ucic.data.structures;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.rennomex.core.preferences.items.AuthUser;
import com.rennomex.core.preferences.items.LocalNews;

import java.util.Objects;

import java.io.Serializable;

public class UserInfo implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("badge")
    public String badge;
    @SerializedName("fullname")
    public String fullname;
    @SerializedName("tagLine")
    public String tagLine;
    @SerializedName("category")
    public String category;

    /**
     * Primitive fields keep 0 or false when their key is missing from the JSON, so an absent value
     * and a real zero look the same.
     */
    @SerializedName("likes")
    public int likes;
    @SerializedName("credibility")
    public int credibility;

    @SerializedName("youFollowUser")
    public boolean youFollowUser;
    @SerializedName("userFollowsYou")
    public boolean userFollowsYou;
    @SerializedName("userFollowCount")
    public int userFollowCount;
    @SerializedName("followUserCount")
    public int followUserCount;

    @SerializedName("pnLevel")
    public String pnLevel;
    @SerializedName("pnSound")
    public boolean pnSound;
    /**
     * Boxed and nullable, so a missing daily time stays null and can be told apart from a value of
     * zero.
     */
    @SerializedName("pnDailyTime")
    @Nullable
    public Integer pnDailyTime;

    /**
     * These counts are boxed and may be null when absent; unboxing a null into an int throws a
     * NullPointerException.
     */
    @SerializedName("refCount")
    public Integer refCount;
    @SerializedName("followersCount")
    public Integer followersCount;
    @SerializedName("subscribedUntil")
    public String subscribedUntil;
    @SerializedName("subscriptionStatus")
    public String subscriptionStatus;
    @SerializedName("activeSubscription")
    public String activeSubscription;
    @SerializedName("trialUntil")
    public String trialUntil;
    @SerializedName("timeZoneId")
    public String timeZoneId;
    @SerializedName("subscriptionWillRenew")
    public boolean subscriptionWillRenew;
    @SerializedName("subscriptionInfoText")
    public String subscriptionInfoText;
    @SerializedName("accountStatus")
    public String accountStatus;
    @SerializedName("topFeedEdition")
    public String topFeedEdition;

    @SerializedName("leftColor")
    public String leftColor;
    @SerializedName("rightColor")
    public String rightColor;
    @SerializedName("commentsEnabled")
    public boolean commentsEnabled;

    /**
     * Each of the three quiet-hour fields may be null on its own, so code reading them has to
     * check before unboxing.
     */
    @SerializedName("quietHrStart")
    @Nullable
    public Integer quietHrStart;
    @SerializedName("quietHrEnd")
    @Nullable
    public Integer quietHrEnd;
    @SerializedName("quietHrEnabled")
    @Nullable
    public Boolean quietHrEnabled;

    @SerializedName("localNews")
    @Nullable
    public LocalNews localNews;

    /**
     * getClass is used rather than instanceof, so a subclass instance never equals a plain
     * UserInfo. Primitives are compared with ==, references with Objects.equals, which treats two
     * nulls as equal; localNews is compared through its own equals method.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserInfo userInfo = (UserInfo) o;
        return likes == userInfo.likes && credibility == userInfo.credibility && youFollowUser == userInfo.youFollowUser && userFollowsYou == userInfo.userFollowsYou && userFollowCount == userInfo.userFollowCount && followUserCount == userInfo.followUserCount && pnSound == userInfo.pnSound && subscriptionWillRenew == userInfo.subscriptionWillRenew && commentsEnabled == userInfo.commentsEnabled && Objects.equals(id, userInfo.id) && Objects.equals(avatar, userInfo.avatar) && Objects.equals(badge, userInfo.badge) && Objects.equals(fullname, userInfo.fullname) && Objects.equals(tagLine, userInfo.tagLine) && Objects.equals(category, userInfo.category) && Objects.equals(pnLevel, userInfo.pnLevel) && Objects.equals(pnDailyTime, userInfo.pnDailyTime) && Objects.equals(refCount, userInfo.refCount) && Objects.equals(followersCount, userInfo.followersCount) && Objects.equals(subscribedUntil, userInfo.subscribedUntil) && Objects.equals(subscriptionStatus, userInfo.subscriptionStatus) && Objects.equals(activeSubscription, userInfo.activeSubscription) && Objects.equals(trialUntil, userInfo.trialUntil) && Objects.equals(timeZoneId, userInfo.timeZoneId) && Objects.equals(subscriptionInfoText, userInfo.subscriptionInfoText) && Objects.equals(topFeedEdition, userInfo.topFeedEdition) && Objects.equals(leftColor, userInfo.leftColor) && Objects.equals(rightColor, userInfo.rightColor) && Objects.equals(quietHrStart, userInfo.quietHrStart) && Objects.equals(quietHrEnd, userInfo.quietHrEnd) && Objects.equals(quietHrEnabled, userInfo.quietHrEnabled) && Objects.equals(localNews, userInfo.localNews);
    }

    /**
     * Hashes exactly the fields that equals compares, which keeps equal objects at equal hashes; a
     * field added to one method has to be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, avatar, badge, fullname, tagLine, category, likes, credibility, youFollowUser, userFollowsYou, userFollowCount, followUserCount, pnLevel, pnSound, pnDailyTime, refCount, followersCount, subscribedUntil, subscriptionStatus, activeSubscription, trialUntil, timeZoneId, subscriptionWillRenew, subscriptionInfoText, topFeedEdition, leftColor, rightColor, commentsEnabled, quietHrStart, quietHrEnd, quietHrEnabled, localNews);
    }

    /**
     * id is already a String; String.valueOf turns a null id into the text "null" rather than
     * passing null on.
     */
    public AuthUser getAuthUser() {
        return new AuthUser(String.valueOf(id), fullname, avatar, badge);
    }

}
