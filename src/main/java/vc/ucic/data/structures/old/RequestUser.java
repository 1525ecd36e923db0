/*
 * User record read from JSON (id, name, avatar, badge) that can also be passed between Android
 * components as a Parcelable. Identity rests on the id alone: equals and hashCode ignore the other
 * three fields, so two records with the same id count as one in sets and maps.
 */
package vc.ucic.data.structures.old;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RequestUser implements Parcelable {

    @SerializedName(value = "userId") public String id;
    @SerializedName(value = "userName") public String fullName;
    @SerializedName(value = "userAvatar") public String avatar;
    @SerializedName(value = "badge") public String badge;

    public RequestUser() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RequestUser that = (RequestUser) o;

        // Two records with null ids are equal, while a null id on only one side makes them differ.
        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public RequestUser(Parcel in) {
        // Fields must be read in the order writeToParcel writes them; reordering either side
        // shifts every value into the wrong field.
        id = in.readString();
        fullName = in.readString();
        avatar = in.readString();
        badge = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(fullName);
        dest.writeString(avatar);
        dest.writeString(badge);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RequestUser> CREATOR = new Creator<RequestUser>() {
        @Override
        public RequestUser createFromParcel(Parcel in) {
            return new RequestUser(in);
        }

        @Override
        public RequestUser[] newArray(int size) {
            return new RequestUser[size];
        }
    };
}
