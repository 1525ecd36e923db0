/*
 * Uploads Amplitude event batches through OkHttp, with the network tracking plugin installed as an
 * interceptor. initialize must run before upload, because upload reads the lateinit configuration
 * for the API key, minimum id length and host. Each upload posts a JSON body synchronously. Any IO
 * failure, whether in sending or in reading the reply, becomes a 500 response with no body.
 */
package vc.ucic.tracking

import com.amplitude.android.Configuration
import com.amplitude.core.network.NetworkTrackingPlugin
import com.amplitude.core.utilities.http.AnalyticsRequest
import com.amplitude.core.utilities.http.AnalyticsResponse
import com.amplitude.core.utilities.http.HttpClientInterface
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class AmplitudeHttpClient(networkPlugin: NetworkTrackingPlugin) : HttpClientInterface {
	private val httpClient: OkHttpClient = OkHttpClient.Builder()
		.addInterceptor(networkPlugin)
		.build()
	lateinit var configuration: Configuration

	fun initialize(configuration: Configuration){
		this.configuration = configuration
	}

	override fun upload(events: String, diagnostics: String?): AnalyticsResponse {
		val mediaType = "application/json; charset=utf-8".toMediaType()
		val analyticsRequest = AnalyticsRequest(
			configuration.apiKey,
			events,
			configuration.minIdLength,
			diagnostics
		)
		val requestBody = analyticsRequest.getBodyStr().toRequestBody(mediaType)
		val request: Request = Request.Builder()
			.url(this.configuration.getApiHost())
			.post(requestBody)
			.build()

		val response: Response = try {
			httpClient.newCall(request).execute()
		} catch (e: IOException) {
			e.printStackTrace()
			return AnalyticsResponse.create(500, null)
		}

		try {
			// use closes the response on both the return and a failed body read, so the connection
			// is released either way.
			response.use {
				return AnalyticsResponse.create(response.code, response.body?.string())
			}
		} catch (e: IOException) {
			e.printStackTrace()
			return AnalyticsResponse.create(500, null)
		}
	}
}
