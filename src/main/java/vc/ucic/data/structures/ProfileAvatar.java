/*
 * Gson holder for an avatar's url and its key.
 */
package vc.ucic.data.structures;

import com.google.gson.annotations.SerializedName;

public class ProfileAvatar {

    @SerializedName("url")
    public String url;

    @SerializedName("key")
    public String key;
}
