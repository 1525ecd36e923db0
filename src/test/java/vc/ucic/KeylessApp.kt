package vc.ucic

import android.app.Activity
import android.content.Intent
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.emptyPreferences
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.rennomex.multiplatform.repository.di.makeNativeModule
import com.rennomex.multiplatform.repository.di.startDI
import com.rennomex.multiplatform.repository.preferences.dataStorePreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.newCoilImageLoader
import com.rennomex.multiplatform.ui.di.platformModule
import com.revenuecat.purchases.kmp.PurchasesApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.MockWebServer
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import vc.ucic.di.androidModule
import vc.ucic.di.makeBrimeLioModule
import vc.ucic.di.makeContextModule
import vc.ucic.di.makeGrowthBookModule
import vc.ucic.di.makeImageLoaderModule
import vc.ucic.preferences.AndroidLocalPreferencesRepository
import vc.ucic.security.KeyManager

/**
 * The app as a device starts it, less its native key library (UCICApplication.onCreate stops
 * there, see StartTest): [start] runs the libraries' start-up providers (Firebase, Facebook,
 * WorkManager, RevenueCat), then onCreate's DI start through the app's own providers and its image
 * loader, reading no key, with both API clients (Ktor and Retrofit) pointed at a server on this
 * machine. Screens built on the Dagger graph start on it.
 */
class KeylessApp : UCICApplication() {
    override fun onCreate() {}

    @Suppress("UNCHECKED_CAST")
    fun start(server: MockWebServer, user: AuthUser? = null) {
        System.setProperty("newsapp.endpoint", server.url("/api/").toString())
        // Crashlytics (which Firebase's start sets up) takes over the JVM's uncaught-exception
        // handler and exits the process on a crash; Firebase Sessions' service client throws on
        // Robolectric, which binds no service, so the tests keep the JVM's handler.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        FirebaseApp.initializeApp(this)
        Thread.setDefaultUncaughtExceptionHandler(handler)
        FacebookSdk.sdkInitialize(this)
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
        AppInitializer.getInstance(this).initializeComponent(PurchasesApplicationProvider::class.java)
        keyManager = KeyManager()
        newPreferences = AndroidLocalPreferencesRepository(
            dataStorePreferences(
                corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
                coroutineScope = CoroutineScope(Dispatchers.IO),
                migrations = listOf(SharedPreferencesMigration(this, "com.lannorio.vc.shared_preferences")),
                context = this,
            ),
        )
        coilImageLoader = newCoilImageLoader(this, false)
        val app = this
        fun <T> own(name: String): Scope.() -> T = {
            UCICApplication::class.java.getDeclaredMethod(name, Scope::class.java)
                .apply { isAccessible = true }
                .invoke(app, this) as T
        }
        startDI(
            makeNativeModule(
                own("provideHttpClientConfig"),
                own("provideLogger"),
                own("provideInterceptors"),
                own("provideLocalPreferences"),
                own("provideSecurityKeyProvider"),
            ),
            platformModule,
            listOf(
                makeContextModule(this),
                androidModule,
                makeImageLoaderModule(coilImageLoader),
                makeGrowthBookModule(growthBook),
                makeBrimeLioModule(brimeLio),
            ),
            { androidContext(app) },
        )
        applicationComponent.inject(this)
        // onCreate's image loader set-up, which the list rows load pictures through.
        UCICApplication::class.java.getDeclaredMethod("initPicasso").apply { isAccessible = true }.invoke(this)
        // A signed-in user, as the session that the screens read.
        user?.let { getCoreComponent().providePreferences().setUser(it, "session-1") }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** Starts the screen as Android does (created, started, resumed); stop() ends it. */
    fun <T : Activity> open(screen: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(screen, intent).setup().also { opened += it }.get()

    fun stop() {
        // Ended screens unregister what they registered (BaseActivity's broadcast receiver).
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
        org.koin.core.context.stopKoin()
        System.clearProperty("newsapp.endpoint")
    }
}
