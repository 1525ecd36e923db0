/*
 * Holds a user's profile and settings as read from JSON through Gson's SerializedName keys, and
 * moves it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * form one pair: they must write and read the same fields in the same order and with the same
 * types, and CREATOR routes unparcelling through that constructor.
 */
package com.rennomex.core.preferences.items;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AuthUser implements Parcelable {

    /**
     * Field names differ from JSON keys in places, such as userId for id and isGuestUser for
     * isGuest; the annotation decides the key.
     */
    @SerializedName("id")
    public String userId;
    @SerializedName("fullname")
    public String fullName;
    @SerializedName("email")
    public String email;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("likes")
    public int likes;
    @SerializedName("category")
    public String category;
    @SerializedName("badge")
    public String badge;
    @SerializedName("isGuest")
    public boolean isGuestUser;
    /**
     * These two counts are boxed Integer, so a missing JSON value stays null rather than 0.
     */
    @SerializedName("userFollowCount")
    public Integer userFollowCount;
    @SerializedName("followUserCount")
    public Integer followUserCount;
    @SerializedName("tagLine")
    public String tagLine;
    @SerializedName("pnLevel")
    public String pnLevel;
    @SerializedName("pnSound")
    public boolean pnSound;
    @SerializedName("pnDailyTime")
    public int pnDailyTime;
    @SerializedName("subscriptionStatus")
    public String subscriptionStatus;
    @SerializedName("trialUntil")
    public String trialUntil;
    @SerializedName("subscriptionUntil")
    public String subscriptionUntil;
    @SerializedName("subscriptionWillRenew")
    public boolean subscriptionWillRenew;
    @SerializedName("subscriptionInfoText")
    public String subscriptionInfoText;
    @SerializedName("topFeedEdition")
    public String topFeedEdition;
    @SerializedName("commentsEnabled")
    public boolean commentsEnabled;
    @SerializedName("quietHrStart")
    public int quietHrStart;
    @SerializedName("quietHrEnd")
    public int quietHrEnd;
    @SerializedName("quietHrEnabled")
    public boolean quietHrEnabled;
    @SerializedName("activeSubscription")
    public String activeSubscription;
    @Nullable
    @SerializedName("localNews")
    public LocalNews localNews;
    @SerializedName("status")
    public String status;
    @SerializedName("filterPaywalls")
    public boolean filterPaywalls;
    @SerializedName("newlyRegistered")
    public boolean newlyRegistered;
    @SerializedName("leftColor")
    public String leftColor;
    @SerializedName("centerColor")
    public String centerColor;
    @SerializedName("rightColor")
    public String rightColor;

    /**
     * Sets only these four fields; the rest keep Java defaults of null, 0 or false.
     */
    public AuthUser(String userId, String fullName, String avatar, String badge) {
        this.userId = userId;
        this.fullName = fullName;
        this.avatar = avatar;
        this.badge = badge;
    }

    @Override
    public int describeContents() {
        // Zero signals no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: inserting or moving a line here needs the same change in
        // the Parcel constructor, or every later field is read from the wrong bytes.
        dest.writeString(this.userId);
        dest.writeString(this.fullName);
        dest.writeString(this.email);
        dest.writeString(this.avatar);
        dest.writeInt(this.likes);
        dest.writeString(this.category);
        dest.writeString(this.badge);
        // Booleans go out as one byte, 1 or 0, and are read back as true for any nonzero byte.
        dest.writeByte(this.isGuestUser ? (byte) 1 : (byte) 0);
        // writeSerializable is used so a null Integer survives the trip, which writeInt could not
        // carry.
        dest.writeSerializable(this.userFollowCount);
        dest.writeSerializable(this.followUserCount);
        dest.writeString(this.tagLine);
        dest.writeString(this.pnLevel);
        dest.writeByte(this.pnSound ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pnDailyTime);
        dest.writeString(this.subscriptionStatus);
        dest.writeString(this.trialUntil);
        dest.writeString(this.subscriptionUntil);
        dest.writeByte(this.subscriptionWillRenew ? (byte) 1 : (byte) 0);
        dest.writeString(this.subscriptionInfoText);
        dest.writeString(this.topFeedEdition);
        dest.writeByte(this.commentsEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.quietHrStart);
        dest.writeInt(this.quietHrEnd);
        // writeValue tags the value with its type, which also lets a null localNews round-trip.
        dest.writeValue(this.localNews);
        dest.writeString(this.status);
        // quietHrEnabled, activeSubscription, newlyRegistered and the three color fields are not
        // written, so an unparcelled copy holds false or null for them.
        dest.writeByte(this.filterPaywalls ? (byte) 1 : (byte) 0);
    }

    protected AuthUser(Parcel in) {
        this.userId = in.readString();
        this.fullName = in.readString();
        this.email = in.readString();
        this.avatar = in.readString();
        this.likes = in.readInt();
        this.category = in.readString();
        this.badge = in.readString();
        this.isGuestUser = in.readByte() != 0;
        // The cast matches the boxed Integer written by writeSerializable.
        this.userFollowCount = (Integer) in.readSerializable();
        this.followUserCount = (Integer) in.readSerializable();
        this.tagLine = in.readString();
        this.pnLevel = in.readString();
        this.pnSound = in.readByte() != 0;
        this.pnDailyTime = in.readInt();
        this.subscriptionStatus = in.readString();
        this.trialUntil = in.readString();
        this.subscriptionUntil = in.readString();
        this.subscriptionWillRenew = in.readByte() != 0;
        this.subscriptionInfoText = in.readString();
        this.topFeedEdition = in.readString();
        this.commentsEnabled = in.readByte() != 0;
        this.quietHrStart = in.readInt();
        this.quietHrEnd = in.readInt();
        // Must mirror writeValue in writeToParcel
        this.localNews = (LocalNews) in.readValue(LocalNews.class.getClassLoader());
        this.status = in.readString();
        this.filterPaywalls = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<AuthUser> CREATOR =
            new Parcelable.Creator<AuthUser>() {
                @Override
                public AuthUser createFromParcel(Parcel source) {
                    return new AuthUser(source);
                }

                @Override
                public AuthUser[] newArray(int size) {
                    return new AuthUser[size];
                }
            };
}
