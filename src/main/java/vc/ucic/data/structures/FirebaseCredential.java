/*
 * Gson request body that registers this device's push token, together with its time zone and
 * optional user and device details.
 */
package vc.ucic.data.structures;

import com.google.gson.annotations.SerializedName;

import java.util.TimeZone;

public class FirebaseCredential {

    @SerializedName(value = "os")
    public int os = 1;
    @SerializedName(value = "token")
    public String firebaseId;
    @SerializedName(value = "timeZoneId")
    public String timeZoneId;
    @SerializedName(value = "username")
    public String username;
    @SerializedName(value = "email")
    public String email;
    @SerializedName(value = "photoURL")
    public String photoUrl;
    @SerializedName(value = "installationId")
    public String installationId;
    @SerializedName(value = "pushId")
    public String pushId;
    @SerializedName(value = "deviceId")
    public String deviceId;
    @SerializedName(value = "category")
    public String category;
    @SerializedName(value = "trialStart")
    public long trialStart;
    @SerializedName(value = "guestToken")
    public String guestToken;

    /**
     * Only the token and the device's current default time zone ID are set here; every other
     * reference field stays null and trialStart stays 0 until the caller fills them.
     */
    public FirebaseCredential(String id) {
        firebaseId = id;
        timeZoneId = TimeZone.getDefault().getID();
    }
}
