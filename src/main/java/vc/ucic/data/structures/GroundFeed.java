/*
 * Gson model holding a single text field from the response.
 */
package vc.ucic.data.structures;

import com.google.gson.annotations.SerializedName;

public class GroundFeed {
	@SerializedName("text")
	public String text;
}
