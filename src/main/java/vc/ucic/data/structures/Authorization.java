/*
 * Gson-mapped authorization payload pairing the "user" object with its "session" identifier
 * string.
 */
package vc.ucic.data.structures;

import com.google.gson.annotations.SerializedName;
import com.rennomex.multiplatform.ui.core.AuthUser;

public class Authorization {

    @SerializedName("user")
    public AuthUser user;

    /**
     * Gson reads the JSON key "session" into sessionId.
     */
    @SerializedName("session")
    public String sessionId;
}
