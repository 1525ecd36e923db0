package vc.ucic

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.emptyPreferences
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rennomex.multiplatform.repository.di.makeNativeModule
import com.rennomex.multiplatform.repository.di.startDI
import com.rennomex.multiplatform.repository.preferences.dataStorePreferences
import com.rennomex.multiplatform.ui.core.newCoilImageLoader
import com.rennomex.multiplatform.ui.di.platformModule
import com.revenuecat.purchases.kmp.PurchasesApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.scope.Scope
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vc.ucic.crash.CrashHelper
import vc.ucic.di.androidModule
import vc.ucic.di.makeBrimeLioModule
import vc.ucic.di.makeContextModule
import vc.ucic.di.makeGrowthBookModule
import vc.ucic.di.makeImageLoaderModule
import vc.ucic.preferences.AndroidLocalPreferencesRepository
import vc.ucic.security.KeyManager

/**
 * The app's start as a device runs it: the libraries' start-up providers first (Robolectric runs
 * none of the manifest's providers), then UCICApplication.onCreate, then the launcher.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** What the manifest's start-up providers do on a device before Application.onCreate. */
    private fun runStartupProviders(context: Context) {
        FirebaseApp.initializeApp(context)
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        AppInitializer.getInstance(context).initializeComponent(PurchasesApplicationProvider::class.java)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theStartStopsAtTheMissingNativeKeyLibrary() {
        val context = RuntimeEnvironment.getApplication()
        runStartupProviders(context)
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        val app = UCICApplication()
        android.app.Application::class.java.getDeclaredMethod("attach", Context::class.java)
            .apply { isAccessible = true }
            .invoke(app, context.baseContext)
        try {
            val error = assertThrows(UnsatisfiedLinkError::class.java) { app.onCreate() }
            assertTrue(error.message, error.message!!.contains("native-lib"))
            // The steps before it ran; the DI start after it, which hands out the keys, did not.
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHelper)
            assertNotNull(FirebaseCrashlytics.getInstance())
            assertNull(GlobalContext.getOrNull())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    /**
     * A UCICApplication (the type every Injector casts to) whose own onCreate is left out: it stops at
     * the native key library (above), so the test runs the rest of its start itself.
     */
    class KeylessApplication : UCICApplication() {
        override fun onCreate() {}
    }

    /** UCICApplication.onCreate after the native library, by its own providers, reading no key. */
    @Suppress("UNCHECKED_CAST")
    private fun KeylessApplication.startWithoutKeys() {
        runStartupProviders(this)
        keyManager = KeyManager() // its library is absent: any key read throws UnsatisfiedLinkError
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
    }

    /**
     * With the rest of the start run without keys, the Koin and Dagger graphs build, but the launcher
     * stops at its own injection: LoginProvider reads KeyManager's server client id when it is made.
     */
    @Test
    @Config(application = KeylessApplication::class)
    fun theLauncherStopsAtTheServerClientIdKey() {
        val app = RuntimeEnvironment.getApplication() as KeylessApplication
        app.startWithoutKeys()
        assertNotNull(GlobalContext.getOrNull())

        val error = assertThrows(UnsatisfiedLinkError::class.java) {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
        }
        assertTrue(error.message, error.message!!.contains("serverClientIdJNI"))
    }
}
