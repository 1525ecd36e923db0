/*
 * Gson request body carrying a list of section ids, serialized as one JSON array under sectionIds.
 */
package vc.ucic.data.structures.body;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sections Event Feed Body
 */
public class SectionsEventFeedBody {

  @SerializedName(value = "sectionIds") public List<Integer> sectionIds;

  public SectionsEventFeedBody(List<Integer> sectionIds) {
    this.sectionIds = sectionIds;
  }

}
