package vc.ucic.profile.subviews

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.repository.utils.safeLet

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import vc.ucic.data.structures.ProfileAvatar
import vc.ucic.helper.ScreenHelper
import vc.ucic.profile.R
import vc.ucic.profile.adapters.ProfileEditAvatarAdapter
import vc.ucic.profile.dagger.InjectorForProfile
import vc.ucic.subviews.BaseFragment

/**
 * Fragment, který zobrazuje výpis dostupných profilových obrázků, a umožňuje jejich výběr
 */
class ProfileEditAvatarFragment : BaseFragment() { /* Třída úpravy profilového obrázku při editaci profilu. Třída zobrazuje výpis dostupných profilových obrázků a umožnuje uživateli jejich výběr při úpravě profilu */
    @Inject
    lateinit var coroutineScopeProvider: CoroutineScopeProvider
    private lateinit var mEditAvatarAdapter: ProfileEditAvatarAdapter

    @Inject
    lateinit var userRemoteRepository: UserRemoteRepository // Získání instance třídního rozhraní pro RemoteRepository
    override fun getLayoutResource(): Int = R.layout.fragment_edit_profile_avatar


    /**
     * Injection happens before the super call so the injected fields are set before any base class
     * code runs on attach.
     */
    override fun onAttach(context: Context) {
        InjectorForProfile.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection is repeated here, so the injected fields are set again every time the view is
        // created.
        InjectorForProfile.inject(this)
        super.onViewCreated(view, savedInstanceState)
        mEditAvatarAdapter = ProfileEditAvatarAdapter(requireContext()) // Převzetí adaptéru pro profilový obrázek uživatele
        // Column count is the screen width divided by 96 dp, so a 1080 px screen at 3x density
        // gives 1080 / 288 = 3 columns; a screen narrower than one cell gives 0 columns.
        val columns: Int = ScreenHelper.getScreenWidth(activity) / ScreenHelper.dpToPx(96) // Převzetí šírky uživatelovy obrazovky
        val avatarRecycleView = view.findViewById<RecyclerView>(R.id.avatar_recycle_view) // Získání předlohy pro výpis avatarů
        avatarRecycleView!!.layoutManager = GridLayoutManager(context, columns) // Výpis do mřížky
        avatarRecycleView.adapter = mEditAvatarAdapter // Adaptér z třídního rozhraní pro profilové obrázky RecycleView

        // Načtení profilových obrázků:
        loadAvatars() // Fce. pro načtení profilových obrázků k výpisu
    }

    private fun loadAvatars() {
        api.getDefaultAvatars().enqueue(object : Callback<List<ProfileAvatar>> {  // Načtení výchozích profilových obrázků z API
            override fun onResponse(call: Call<List<ProfileAvatar>>, response: Response<List<ProfileAvatar>>) {
                if (response.isSuccessful) {  // U úspěšného načtení profilových obrázků:
                    // A successful response with an empty body shows an empty grid instead of an
                    // error.
                    mEditAvatarAdapter.setAvatars(response.body() ?: listOf())
                } else {
                    // The activity may be gone by the time the callback runs, so the toast is
                    // shown only while the fragment is still attached.
                    activity?.let {
                        Toast.makeText(it.applicationContext, R.string.could_not_load_avatars, Toast.LENGTH_SHORT)  // U neúspěšného načtení zobrazí tato hláška
                            .show()
                    }
                }
            }

            override fun onFailure(call: Call<List<ProfileAvatar>>, t: Throwable) {
                activity?.let {
                    Toast.makeText(it.applicationContext, R.string.could_not_load_avatars, Toast.LENGTH_SHORT)  // U neúspěšného načtení zobrazí tato hláška
                        .show()
                }
            }
        })
    }

    /**
     * An empty screen name is returned for analytics.
     */
    override val firebaseScreen: String get() {
        return ""
    }

    fun save() { // Uložení aktualizovaného profilového obrázku
        // With no avatar selected there is nothing to send, so save just closes the activity.
        val selectedAvatar = mEditAvatarAdapter.selectedAvatar
            ?: return requireActivity().finish()
        Toast.makeText(requireContext().applicationContext, R.string.updating_avatar, Toast.LENGTH_SHORT)
            .show()
        val userUpdateBody = UserUpdateBody()
        userUpdateBody.avatarKey = selectedAvatar.key

        // The update runs on the io scope, so every toast, preference write and finish is switched
        // back to the main scope's context before touching the UI.
        coroutineScopeProvider.io.launch {
            val result = runCatching {
                userRemoteRepository.updateUser(userUpdateBody)
            }

            // A thrown exception is the only failure path here; the user sees the failure toast
            // and the screen still closes.
            val error = result.exceptionOrNull()
            if (error != null) {
                withContext(coroutineScopeProvider.main.coroutineContext) {
                    activity?.let {
                        Toast.makeText(it.applicationContext, R.string.failed_to_update_avatar, Toast.LENGTH_SHORT)
                            .show()
                    }
                    activity?.finish()
                }
            }

            if (result.isSuccess) {
                val userUpdate = result.getOrThrow()
                withContext(coroutineScopeProvider.main.coroutineContext) {
                    // The stored user is rewritten only when both the stored user and the response
                    // are non-null; a missing avatar in the response is stored as an empty string.
                    safeLet(preferences.user, userUpdate) { user, dto ->
                        user.copy(
                            avatar = dto.avatar ?: ""
                        ).also {
                            preferences.updateUser(it)
                        }
                    }
                    activity?.let {
                        Toast.makeText(it.applicationContext, R.string.avatar_updated, Toast.LENGTH_SHORT)
                            .show()
                    }
                    activity?.finish()
                }
            }

        }


    }

    /**
     * Creates the fragment with no arguments.
     */
    companion object { // Vytvoření instance fragmentu
        fun newInstance(): Fragment {
            return ProfileEditAvatarFragment()
        }
    }
}
