/*
 * Gson request body carrying a single section id, serialized under the sectionId key.
 */
package vc.ucic.data.structures.body;

import com.google.gson.annotations.SerializedName;

/**
 * Section Event Feed Body
 */
public class SectionEventFeedBody {

  @SerializedName(value = "sectionId") public Integer sectionId;

  public SectionEventFeedBody(Integer sectionId) {
    this.sectionId = sectionId;
  }

}
