/*
 * Declares the Retrofit multipart POST that creates a post from form fields and image files.
 */
package vc.ucic.data.endpoints

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface MediaPostEndPoint {
    /**
     * Retrofit skips null image parts, and the Void body leaves only the status.
     */
    @Multipart
    @POST("v05/post/create")
    fun uploadMediaResponse(
        @PartMap params: Map<String, RequestBody>,
        @Part images: List<MultipartBody.Part?>
    ): Call<Void?>
}
