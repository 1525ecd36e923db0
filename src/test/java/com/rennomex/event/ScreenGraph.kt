package com.rennomex.event

import android.app.Application
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.core.api.Config
import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.UserPolicyRemoteRepository
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.logger.NullLogger
import com.rennomex.multiplatform.repository.pagination.PaginationManager
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.ColorPreferences
import com.rennomex.multiplatform.ui.preferences.AndroidAppPreferences
import com.rennomex.preferences.PreferencesImpl
import com.rennomex.repository.dao.EventCommentsDAO
import com.rennomex.repository.dao.EventObjectDAO
import com.rennomex.multiplatform.ui.viewmodel.appGraph
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import vc.ucic.adapters.environment.Environment
import vc.ucic.dagger.CoreComponent
import vc.ucic.dagger.CoreInjector
import vc.ucic.exo.AutoPlayManager
import vc.ucic.exo.ExoPlayerNewWrapper
import vc.ucic.navigation.Navigation
import vc.ucic.util.PicassoUtils

/** An application that hands the screens' Dagger components the core bindings of [ScreenGraph.current]. */
class CoreHostApplication : Application(), CoreInjector {
    override fun getCoreComponent(): CoreComponent = ScreenGraph.current.core
}

/**
 * The core bindings that the story's comment and media screens read, the network answered by [backend]:
 * the app's preferences over memory (a signed-in user), the event and comment DAOs, the API client and
 * a navigation that records what it is asked to open. Any other binding fails the test.
 */
class ScreenGraph(app: Application, backend: FakeBackend, extra: Map<String, Any> = emptyMap()) {
    val opened = mutableListOf<String>()
    private val local = MemoryPreferences()
    private val appPreferences = AndroidAppPreferences(local).apply { user = AuthUser("u1", "Sam Reader") }
    private val preferences = PreferencesImpl(app, local, CoroutineScope(Dispatchers.Default))
    private val graphics = GraphicsContentHelper()
    private val colors = proxy<ColorPreferences> { name -> if (name == "isUsBiasColorScheme") false else "#7F7F7F" }
    private val featureStorage = PaidFeatureStorage(
        UserPolicyRemoteRepository(backend.configurator(), NullLogger()), local, NullLogger(), proxy<MultiplatformCoroutines> { error(it) },
    )
    private val config = proxy<Config> { name -> if (name == "getEndpoint") "https://api.newsapp.example/api/" else error(name) }
    private val client = OkHttpClient.Builder().addInterceptor(backend).build()
    private val autoPlay by lazy { AutoPlayManager(ExoPlayerNewWrapper(proxy<com.rennomex.core.preferences.Preferences> { error(it) }, config, client)) }
    private val jobLauncher = proxy<vc.ucic.navigation.JobLauncher> { null }
    private val navigation = proxy<Navigation> { name -> opened += name; null }
    private val environment = proxy<Environment> { name ->
        when (name) {
            "getPreferences" -> preferences
            "getNavigation" -> navigation
            "getLogger" -> NullLogger()
            "getGraphicsContentHelper" -> graphics
            "getAutoPlayManager" -> autoPlay
            "getColorPreferences" -> colors
            "getFeatureStorage" -> featureStorage
            else -> error("environment: $name")
        }
    }
    private val bindings = mapOf(
        "provideApplication" to app,
        "providePreferences" to preferences,
        "provideAppPreferences" to appPreferences,
        "providseMultiplatformLogger" to NullLogger(),
        "provideNavigation" to navigation,
        "providesEnvironment" to environment,
        "provideConfig" to config,
        "providesHttpClientForApi" to client,
        "providesHttpClientForApiWithoutCache" to client,
        "providesEventObjectDAO" to EventObjectDAO(),
        "providesEventCommentsObjectDAO" to EventCommentsDAO(),
        "providesLeanEventDAO" to StoryFeedDAO(),
        "providesPaginationManager" to PaginationManager(),
        "providePaidFeatureStorage" to featureStorage,
        "providesCoroutineScopeProvider" to object : CoroutineScopeProvider {
            override val main = CoroutineScope(SupervisorJob() + Dispatchers.Main)
            override val io = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        },
        // read by the base screens and passed on unused by these screens
        "provideApiEndPoint" to proxy<vc.ucic.data.endpoints.ApiEndPoint> { error(it) },
        "provideJobLauncher" to jobLauncher,
        "providesSecurityKeyProvider" to proxy<com.rennomex.multiplatform.repository.manager.SecurityKeyProvider> { error(it) },
    )
    val core: CoreComponent = Proxy.newProxyInstance(CoreComponent::class.java.classLoader, arrayOf(CoreComponent::class.java)) { _, m, _ ->
        // what the app's Koin graph also holds comes from there (repositories, managers)
        bindings[m.name] ?: extra[m.name] ?: GlobalContext.get().getOrNull<Any>(m.returnType.kotlin) ?: error("core binding not expected: ${m.name}")
    } as CoreComponent

    init {
        current = this
        PicassoUtils.initPicasso(app, client, jobLauncher)
        // the base screens draw the digest audio player, from the app's Koin graph
        stopKoin()
        appGraph(backend, NullLogger(), local)
    }

    companion object {
        lateinit var current: ScreenGraph

        private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { p, m, args ->
                when (m.name) {
                    "equals" -> p === args!![0]
                    "hashCode" -> System.identityHashCode(p)
                    "toString" -> T::class.java.simpleName
                    else -> answer(m.name)
                }
            } as T
    }
}
