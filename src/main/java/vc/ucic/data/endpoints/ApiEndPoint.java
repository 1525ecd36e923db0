/*
 * Retrofit service describing the backend calls: reporting broken media, suggesting a source,
 * redeeming a referral code, fetching place details and listing default avatars. Paths are
 * relative to the base URL set when the service is built, and request bodies are turned into JSON
 * by the Gson converter added there.
 */
package vc.ucic.data.endpoints;

import vc.ucic.data.structures.body.SuggestSourceBody;
import com.rennomex.multiplatform.repository.map.Place;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import vc.ucic.data.endpoints.body.RedeemLegacyBody;
import vc.ucic.data.structures.PlaceInfoBody;
import vc.ucic.data.structures.ProfileAvatar;
import vc.ucic.data.structures.RedeemLegacyFeed;
import vc.ucic.data.structures.body.ReportMediaBody;

public interface ApiEndPoint {

    /**
     * Returns only a status, so a caller that ignores the outcome can pass an empty Void callback.
     */
    @POST("v04/media/reportBroken")
    Call<Void> reportEventMedia(@Body ReportMediaBody body);

    @POST("v04/source/suggest")
    Call<Void> sendSuggestedSource(@Body SuggestSourceBody sourceBody);

    @POST("v04/referrals/redeem")
    Call<RedeemLegacyFeed> getRedeemCode(@Body RedeemLegacyBody body);

    @POST("v04/user/placeInfo")
    Call<Place> placeInfo(@Body PlaceInfoBody body);

    /** The avatars a user can pick instead of a photo. */
    @GET("v04/user/defaultAvatars")
    Call<List<ProfileAvatar>> getDefaultAvatars();
}
