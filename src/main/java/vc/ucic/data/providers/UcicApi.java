/*
 * Keeps one shared Retrofit service and builds a new one when none exists, or when the session ID
 * or language from preferences differs from the last values in this class's static fields. It also
 * hands out a no-op callback for calls whose outcome is ignored.
 */
package vc.ucic.data.providers;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.ui.core.Preferences;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vc.ucic.data.endpoints.ApiEndPoint;

public class UcicApi {
	public static ApiEndPoint webApi;

	public static String lastSessionId, lastLanguage;

	/**
	 * Null-safe comparison with the stored session ID: both null gives false, exactly one null
	 * gives true, and otherwise it is true when the strings differ.
	 */
	public static boolean isSessionChanged(final String currentSessionId) {
		if(currentSessionId==null){
			return lastSessionId!=null;
		}
		if(lastSessionId==null){
			return true;
		}
		return currentSessionId.equals(lastSessionId)==false;
	}

	/**
	 * Same null-safe rule as the session check, applied to the stored language.
	 */
	public static boolean isLanguageChanged(final String currentLanguage) {
		if(currentLanguage==null){
			return lastLanguage!=null;
		}
		if(lastLanguage==null){
			return true;
		}
		return currentLanguage.equals(lastLanguage)==false;
	}

	/**
	 * Returns a new callback on each call that drops both responses and failures, for
	 * fire-and-forget requests.
	 */
	public static Callback<Void> getEmptyVoidCallback() {
		return new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				// do nothing
			}

			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				// do nothing
			}
		};
	}

	public static ApiEndPoint getWebApi(final Config config, final Preferences preferences, final OkHttpClient okHttpClient) {
		final String userSessionId = preferences.getSessionId();

		// Checked once outside the lock to skip synchronization in the common case, then again
		// inside it so that two threads racing here build only one service.
		if (webApi == null || isSessionChanged(userSessionId) || isLanguageChanged(preferences.getLanguage())) {
			synchronized (ApiEndPoint.class) {
				if (webApi == null || isSessionChanged(userSessionId) || isLanguageChanged(preferences.getLanguage())) {
					// The endpoint and client come from the call that triggers the rebuild; later
					// calls reuse this service until the next rebuild.
					Retrofit retrofit = new Retrofit.Builder()
							.baseUrl(config.getEndpoint())
							.addConverterFactory(GsonConverterFactory.create())
							.client(okHttpClient)
							.build();
					webApi = retrofit.create(ApiEndPoint.class);
				}
			}
		}
		return webApi;
	}

}
