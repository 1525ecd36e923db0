/*
 * Status reply read from the capitalized JSON keys Code and Message.
 */
package vc.ucic.data.structures;

import com.google.gson.annotations.SerializedName;

public class ResponseStatus {

    @SerializedName("Code")
    public int code;

    @SerializedName("Message")
    public String message;
}
