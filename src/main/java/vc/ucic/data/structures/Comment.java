/*
 * Parcelable comment record read from JSON, with a creation date that is parsed on first use and
 * then cached.
 */
package vc.ucic.data.structures;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Comment implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("itemId")
    public String commentItemId;
    @SerializedName("itemType")
    public String itemType;
    @SerializedName("text")
    public String comment;
    @SerializedName("createdAt")
    public String createdAt;

    /**
     * Cache for getDate; it is not written to the parcel, so it is parsed again after unparceling.
     */
    public Date parsedDate;

    public Date getDate() {
        if (parsedDate != null) return parsedDate;
        // Z is quoted, so it is matched as literal text and the string is read in the device's
        // default time zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        try {
            parsedDate = df.parse(createdAt);
            // Shifts the parsed value by the default zone's offset at that instant; in a zone
            // three hours ahead, for example, it adds three hours of milliseconds.
            parsedDate.setTime(parsedDate.getTime() + TimeZone.getDefault().getOffset(parsedDate.getTime()));
        } catch (ParseException e) {
            // An unparseable string falls back to the current time, which is cached like a real
            // result.
            parsedDate = new Date();
        }
        return parsedDate;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other mixes up the fields.
     */
    public Comment(Parcel in) {
        id = in.readString();
        commentItemId = in.readString();
        itemType = in.readString();
        comment = in.readString();
        createdAt = in.readString();
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(commentItemId);
        dest.writeString(itemType);
        dest.writeString(comment);
        dest.writeString(createdAt);
    }
}
