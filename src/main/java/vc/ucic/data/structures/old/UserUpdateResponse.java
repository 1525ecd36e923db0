/*
 * Gson target for a user-settings response covering contact details, quiet hours, push
 * notification preferences, profile appearance and feed choices. Every field uses a boxed or
 * reference type, so a key missing from the JSON leaves its field null rather than a default such
 * as false or 0.
 */
package vc.ucic.data.structures.old;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.rennomex.config.repository.api.dto.TabFeed;

public class UserUpdateResponse {

  @SerializedName("email")
  public String email;

  @SerializedName(value = "timeZoneId")
  public String timeZoneId;

  @SerializedName("quietHrStart") @Nullable
  public Integer quietHrStart;

  @SerializedName(value = "quietHrEnabled")
  public Boolean quietHrEnabled;

  @SerializedName("quietHrEnd") @Nullable
  public Integer quietHrEnd;

  @SerializedName(value = "pnSound")
  public Boolean pnSound;

  @SerializedName(value = "pnLevel")
  public String pnLevel;

  @SerializedName(value = "pnDailyTime") public Integer pnDailyTime;

  /**
   * The JSON key visibleLocation is read into a field named visibility, so the key and the field
   * name differ when searching.
   */
  @SerializedName("visibleLocation")
  public String visibility;

  @SerializedName(value = "leftColor")
  public String leftColor;

  @SerializedName(value = "rightColor")
  public String rightColor;

  @SerializedName("avatar")
  public String avatar;

  @SerializedName("commentsEnabled")
  public Boolean commentsEnabled;

  @SerializedName("avatarBuffer")
  public String avatarBuffer;

  @SerializedName("tagLine")
  public String tagLine;

  @SerializedName(value = "homeTabFeed") public TabFeed homeTabFeed;

  @SerializedName("username")
  public String username;

  @SerializedName(value = "topFeedEdition") public String topFeedEdition;

  @SerializedName(value = "avatarKey") public String avatarKey;

}
