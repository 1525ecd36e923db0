/*
 * Gson request body that identifies a reported item by its id and type, serialized under the
 * itemId and itemType keys.
 */
package vc.ucic.data.structures.body;

import com.google.gson.annotations.SerializedName;

/**
 * Report Event Body
 */
public class ReportEventBody {

  @SerializedName(value = "itemId") public String itemId;
  @SerializedName(value = "itemType") public String itemType;

  public ReportEventBody(String itemId, String itemType) {
    this.itemType = itemType;
    this.itemId = itemId;
  }
}
