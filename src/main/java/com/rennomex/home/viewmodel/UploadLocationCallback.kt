/*
 * Retrofit callback for a user-info request that copies the returned local news settings into the
 * stored user. Only a successful response has effect. A present body replaces the user's localNews
 * with a mapped copy, or with null when the body carries none. The permission status is then
 * posted as SETUP, even when the body is null.
 */
package com.rennomex.home.viewmodel

import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.LocalNews
import com.rennomex.multiplatform.ui.core.LocalPlace
import com.rennomex.core.ui.permission.PermissionStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import vc.ucic.data.structures.UserInfo

@Suppress("EXPERIMENTAL_API_USAGE_ERROR")
class UploadLocationCallback(private val viewModel: LocalFeedListViewModel, private val user: AuthUser) : Callback<UserInfo> {

    override fun onFailure(call: Call<UserInfo>, t: Throwable) {
    }

    override fun onResponse(call: Call<UserInfo>, response: Response<UserInfo>) {
        if (response.isSuccessful) {
            response.body()?.also { info ->
                val localNews = info.localNews?.let { news ->
                    LocalNews(
                        news.localIsManual,
                        news.localPlace?.let { LocalPlace(it.placeId, it.interestId, it.name, it.icon) },
                    )
                }
                viewModel.preferences.updateUser(user.copy(localNews = localNews))
            }
            viewModel.permissionLiveData.postValue(PermissionStatus.SETUP)
        }
    }
}
