/*
 * Request body holding one source name, which Gson serializes under the JSON key "name".
 */
package vc.ucic.data.structures.body;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SuggestSourceBody implements Serializable {

    @SerializedName("name")
    public String sourceName;

    public SuggestSourceBody(String sourceName) {
        this.sourceName = sourceName;
    }
}
