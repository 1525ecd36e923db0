/*
 * Holds a user's id and profile fields, filled by Gson from the annotated keys or built from an
 * AuthUser, a RequestUser or a Parcel. It can travel through Android parcels and be narrowed back
 * into an AuthUser. The Parcel constructor and writeToParcel must handle the seven fields in the
 * same order, or values shift into the wrong fields.
 */
package vc.ucic.data.structures;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.rennomex.core.preferences.items.AuthUser;

import java.io.Serializable;

import vc.ucic.data.structures.old.RequestUser;

public class User implements Serializable, Parcelable {

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
    @SerializedName("UI")
    public long id;
    @SerializedName("Username")
    public String userName;
    @SerializedName("Email")
    public String email;
    @SerializedName("Karma")
    public String karma;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("badge")
    public String badge;
    @SerializedName("located")
    public Location location;

    public User(AuthUser user) {
        // Long.parseLong throws NumberFormatException when userId is null or not a decimal number;
        // karma and location stay null here.
        id = Long.parseLong(user.userId);
        userName = user.fullName;
        email = user.email;
        avatar = user.avatar;
        badge = user.badge;
    }

    public User(RequestUser user) {
        // Same numeric-id rule; email, karma and location are not taken from a RequestUser and
        // stay null.
        id = Long.parseLong(user.id);
        userName = user.fullName;
        avatar = user.avatar;
        badge = user.badge;
    }

    public User(Parcel in) {
        id = in.readLong();
        userName = in.readString();
        email = in.readString();
        karma = in.readString();
        avatar = in.readString();
        badge = in.readString();
        // The Location class loader is needed to rebuild the nested parcelable; a null location
        // that was written reads back as null.
        location = in.readParcelable(Location.class.getClassLoader());
    }

    public AuthUser getAuthUser() {
        // Only id, name, avatar and badge carry over; an id of 42 becomes the string "42".
        return new AuthUser(String.valueOf(id), userName, avatar, badge);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(userName);
        parcel.writeString(email);
        parcel.writeString(karma);
        parcel.writeString(avatar);
        parcel.writeString(badge);
        parcel.writeParcelable(location, i);
    }
}
