/*
 * Collects the Facebook friend ids of the token's user and posts them to the auto-follow endpoint.
 * A Graph friends request runs asynchronously; its callback fills one UserFriendsBody, then
 * launches the upload on the IO scope, logging the outcome without rethrowing.
 */
package vc.ucic.data.providers

import com.example.core.coroutine.CoroutineScopeProvider
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.rennomex.multiplatform.repository.api.LoginApi
import com.rennomex.multiplatform.repository.body.UserFriendsBody
import io.ktor.client.HttpClient
import kotlinx.coroutines.launch
import org.json.JSONArray
import timber.log.Timber

object SocialFriendsProvider {

    private val tag = this::class.java.simpleName

    /**
     * Returns at once; the request and the upload finish later, and no result reaches the caller.
     */
    fun sendFacebookFriends(
        accessToken: AccessToken?,
        httpClient: HttpClient,
        coroutineScopeProvider: CoroutineScopeProvider
    ) {
        val consumerApiBody = UserFriendsBody()

        GraphRequest.newMyFriendsRequest(accessToken) { friendsArray: JSONArray?, response: GraphResponse? ->
            try {
                // A null array skips the upload; an empty one still sends a body with no ids.
                friendsArray?.let {
                    for (i in 0 until it.length()) {
                        val friend = it.getJSONObject(i)
                        // getString throws if an entry lacks "id", so the catch below drops the
                        // whole batch before any upload starts.
                        val facebookFriendId = friend.getString("id")
                        consumerApiBody.addFacebookFriend(facebookFriendId)
                    }
                    coroutineScopeProvider.io.launch {
                        // runCatching keeps network errors inside the coroutine; the failure log
                        // omits the exception itself.
                        val result = runCatching {
                            LoginApi.autoFollowFriends(
                                client = httpClient,
                                friends = consumerApiBody
                            )
                        }
                        result.onSuccess {
                            Timber.tag(tag).d("Facebook friends sent")
                        }
                        result.exceptionOrNull()?.let {
                            Timber.tag(tag).d("Facebook friends failed to sent")
                        }
                    }
                }
            } catch (t: Throwable) {
                Timber.e(t, "sendFacebookFriends failed")
            }
        }.executeAsync()
    }
}
