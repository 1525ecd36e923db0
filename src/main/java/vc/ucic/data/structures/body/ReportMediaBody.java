/*
 * Request body that names the media item being reported as broken, by its itemId.
 */
package vc.ucic.data.structures.body;

import com.google.gson.annotations.SerializedName;

public class ReportMediaBody {
	@SerializedName(value = "itemId")
	public String itemId;

	public ReportMediaBody(String id) {
		itemId = id;
	}
}
