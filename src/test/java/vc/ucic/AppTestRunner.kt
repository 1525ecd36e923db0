package vc.ucic

import android.app.Application
import android.app.Instrumentation
import android.app.Service
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.content.res.Resources
import android.credentials.ClearCredentialStateException
import android.credentials.ClearCredentialStateRequest
import android.credentials.CredentialManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.OutcomeReceiver
import androidx.work.WorkManagerInitializer
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.firebase.FirebaseApp
import com.posthog.PostHog
import com.rennomex.multiplatform.ui.extensions.cleanPositions
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.util.concurrent.Executor
import javax.inject.Inject
import javax.inject.Named
import org.junit.runners.model.FrameworkMethod
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.android.internal.RoboMonitoringInstrumentation
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.ResourcesMode
import org.robolectric.annotation.SQLiteMode
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.SandboxManager
import org.robolectric.internal.ShadowProvider
import org.robolectric.internal.bytecode.ClassInstrumentor
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.ShadowProviders
import org.robolectric.manifest.AndroidManifest
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowImageDecoder
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.xmlpull.v1.XmlPullParser

/**
 * Runs a test on the app as Android starts it. Robolectric creates the manifest's application (UCICApplication)
 * and calls its onCreate; this runner does the host's part that Robolectric leaves out, as a device does for a
 * new process: the manifest's install-time permissions are granted, its content providers are created (in
 * initOrder) before Application.onCreate, the process is named after the package (WorkManager runs work only in
 * the app's default process), Retrofit calls back on the main thread, a service of the app that the app binds is
 * created once and its binder handed over, and each sandbox loads its own copy of the app's native library. The
 * device has Google Play services. After the test it ends the screens and drops what the process held in statics
 * (Koin, Firebase, PostHog, WorkManager, the bound services, the lists' kept scroll positions, the crash handler), so
 * the next test starts a new process.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass, INJECTOR) {
    override fun getExtraShadows(method: FrameworkMethod): Array<Class<*>> =
        super.getExtraShadows(method) + HostContextImpl::class.java + HostPlayServices::class.java + HostMapsModule::class.java +
            HostCredentialService::class.java + HostImageDecoder::class.java

    companion object {
        private val INJECTOR = defaultInjector()
            .bind(SandboxManager.SandboxBuilder::class.java, HostSandboxBuilder::class.java)
            .build()
    }
}

/** Builds each sandbox over a [HostClassLoader], with the [HostEnvironment]. */
class HostSandboxBuilder @Inject constructor(
    private val instrumentor: ClassInstrumentor,
    private val shadowProviders: ShadowProviders,
) : SandboxManager.SandboxBuilder {
    override fun build(
        config: InstrumentationConfiguration, runtimeSdk: Sdk, compileSdk: Sdk, resourcesMode: ResourcesMode.Mode, sqliteMode: SQLiteMode.Mode,
    ) = AndroidSandbox(
        runtimeSdk, compileSdk, resourcesMode, AndroidSandbox.TestEnvironmentSpec(HostEnvironment::class.java),
        HostClassLoader(config, runtimeSdk, instrumentor), shadowProviders, sqliteMode,
    )
}

/**
 * A sandbox's class loader that loads an app library (System.loadLibrary) from its own copy of the file on
 * java.library.path: the JVM lets only one class loader hold a library file, and each sandbox is an app process.
 */
class HostClassLoader(config: InstrumentationConfiguration, runtimeSdk: Sdk, instrumentor: ClassInstrumentor) : AndroidSandbox.SdkSandboxClassLoader(config, runtimeSdk, instrumentor) {
    override fun findLibrary(libname: String): String? {
        val file = System.getProperty("java.library.path").split(File.pathSeparator)
            .map { File(it, System.mapLibraryName(libname)) }.firstOrNull { it.isFile } ?: return null
        val copy = File.createTempFile(libname, file.name).apply { deleteOnExit() }
        return file.copyTo(copy, overwrite = true).path
    }
}

/**
 * The test environment with the host's instrumentation. The process's default crash handler is the runtime's,
 * which the app's own handlers hand on to: it reports the crash (Crashlytics ends the JVM when there is none).
 * After each test it ends the screens that the test started (what they registered goes with them, as with their
 * process) and destroys the bound services, as the process's end does, and drops what the process held in statics.
 */
class HostEnvironment @Inject constructor(
    @Named("runtimeSdk") runtimeSdk: Sdk,
    @Named("compileSdk") compileSdk: Sdk,
    shadowProviders: Array<ShadowProvider>,
    plugins: Array<TestEnvironmentLifecyclePlugin>,
) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, plugins) {
    private var crashHandler: Thread.UncaughtExceptionHandler? = null

    override fun pickInstrumentation(): Instrumentation = HostInstrumentation()

    override fun setUpApplicationState(tmpDirName: String, config: Configuration, appManifest: AndroidManifest) {
        crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("AndroidRuntime: FATAL EXCEPTION: ${thread.name}: $e")
        }
        super.setUpApplicationState(tmpDirName, config, appManifest)
    }

    override fun tearDownApplication() {
        AppScreens.close()
        HostContextImpl.services.values.forEach { it.destroy() }
        super.tearDownApplication()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        PostHog.close()
        HostContextImpl.services.clear()
        cleanPositions()
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDelegatedInstance", null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }
}

/** Does what the system does for a new app process before Application.onCreate. */
class HostInstrumentation : RoboMonitoringInstrumentation() {
    override fun callApplicationOnCreate(app: Application) {
        val info = app.packageManager.getPackageInfo(
            app.packageName,
            PackageManager.GET_PERMISSIONS or PackageManager.GET_PROVIDERS,
        )
        val installTime = frameworkPermissions(PermissionInfo.PROTECTION_NORMAL)
        shadowOf(app).grantPermissions(*info.requestedPermissions.orEmpty().filter { it in installTime }.toTypedArray())
        app.applicationInfo.processName = app.packageName // the app's one process (the manifest names no other)
        // Retrofit calls back on the main thread as on a device: the class that picks its platform, loaded in the app's
        // class loader while the VM reads as Android's, takes the Android one (its executor posts to the main looper)
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform", true, app.javaClass.classLoader) } finally { System.setProperty("java.vm.name", vm) }
        info.providers.orEmpty().sortedByDescending { it.initOrder }.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        installWidgetProviders(app)
        // The device is online: its active network reaches the internet (Robolectric's has no capabilities; Coil
        // loads no image without that one)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // androidx.startup runs its initializers once a sandbox: WorkManager's is run again for this process's app
        if (!WorkManagerImpl.isInitialized()) WorkManagerInitializer().create(app)
        super.callApplicationOnCreate(app)
    }

    /** The manifest's app-widget providers, each with the provider info that its android.appwidget.provider meta-data gives. */
    private fun installWidgetProviders(app: Application) {
        val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName)
        app.packageManager.queryBroadcastReceivers(update, PackageManager.GET_META_DATA).forEach { receiver ->
            val parser = receiver.activityInfo.loadXmlMetaData(app.packageManager, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER) ?: return@forEach
            while (parser.next() != XmlPullParser.START_TAG) continue
            // The attributes in the order of their ids, as obtainAttributes takes them.
            val a = app.resources.obtainAttributes(parser, intArrayOf(android.R.attr.minWidth, android.R.attr.minHeight,
                android.R.attr.updatePeriodMillis, android.R.attr.initialLayout, android.R.attr.resizeMode, android.R.attr.widgetCategory))
            shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(AppWidgetProviderInfo().apply {
                provider = ComponentName(app.packageName, receiver.activityInfo.name)
                providerInfo = receiver.activityInfo
                minWidth = a.getDimensionPixelSize(0, 0)
                minHeight = a.getDimensionPixelSize(1, 0)
                updatePeriodMillis = a.getInt(2, 0)
                initialLayout = a.getResourceId(3, 0)
                resizeMode = a.getInt(4, 0)
                widgetCategory = a.getInt(5, AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN)
            })
            a.recycle()
        }
    }

    /** The permissions that the framework's manifest declares with the given base protection level. */
    private fun frameworkPermissions(level: Int): Set<String> {
        val android = "http://schemas.android.com/apk/res/android"
        val parser = Resources.getSystem().assets.openXmlResourceParser("AndroidManifest.xml")
        val names = mutableSetOf<String>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "permission" &&
                parser.getAttributeIntValue(android, "protectionLevel", 0) and PermissionInfo.PROTECTION_MASK_BASE == level
            ) {
                names += parser.getAttributeValue(android, "name")
            }
        }
        return names
    }
}

/**
 * Binding a service of the app's manifest creates the service on the main thread, as the system does, once in the
 * process, and hands its binder to the connection.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class HostContextImpl : ShadowContextImpl() {
    @Implementation
    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val component = intent.component?.takeIf { it.packageName == app.packageName }
            ?: return super.bindService(intent, connection, flags)
        val type = Class.forName(app.packageManager.getServiceInfo(component, 0).name).asSubclass(Service::class.java)
        Handler(Looper.getMainLooper()).post {
            val service = services.getOrPut(component) { Robolectric.buildService(type, intent).create() }.get()
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent))
            super.bindService(intent, connection, flags)
        }
        return true
    }

    companion object {
        /** The services created in this process, by component: a later bind gets the running one, as on a device. */
        val services = mutableMapOf<ComponentName, ServiceController<out Service>>()
    }
}

/**
 * The device's image decoder also decodes an image file (Robolectric's decodes streams, byte arrays and assets; Coil
 * decodes the images of its disk cache from their files): the file's bytes.
 */
@Implements(ImageDecoder::class, isInAndroidSdk = false)
class HostImageDecoder : ShadowImageDecoder() {
    companion object {
        @JvmStatic @Implementation
        fun nCreate(fd: FileDescriptor, length: Long, preferAnimation: Boolean, source: ImageDecoder.Source): ImageDecoder {
            val bytes = FileInputStream(fd).readBytes()
            return ReflectionHelpers.callStaticMethod(ImageDecoder::class.java, "nCreate", ClassParameter.from(ByteArray::class.java, bytes),
                ClassParameter.from(Int::class.java, 0), ClassParameter.from(Int::class.java, bytes.size),
                ClassParameter.from(Boolean::class.java, preferAnimation), ClassParameter.from(ImageDecoder.Source::class.java, source))
        }
    }
}

/**
 * The device has Google Play services installed and up to date (Robolectric's device has none, so the app would take
 * its restricted graph, without the explore map).
 */
@Implements(GoogleApiAvailability::class)
class HostPlayServices {
    @Implementation
    fun isGooglePlayServicesAvailable(context: android.content.Context): Int = ConnectionResult.SUCCESS
}

/**
 * The device's credential service (Robolectric's binder for it never answers). No account is signed in through it,
 * so clearing the credential state, as sign-out does, completes.
 */
@Implements(CredentialManager::class, minSdk = 34)
class HostCredentialService {
    @Implementation
    fun clearCredentialState(
        request: ClearCredentialStateRequest, cancel: CancellationSignal?, executor: Executor,
        callback: OutcomeReceiver<Void?, ClearCredentialStateException>,
    ) = executor.execute { callback.onResult(null) }
}

/** Play services' Maps module on that device, which makes the map's marker icons (the map itself is a stand-in). */
@Implements(BitmapDescriptorFactory::class)
class HostMapsModule {
    companion object {
        @JvmStatic @Implementation fun defaultMarker(hue: Float) = BitmapDescriptor(ObjectWrapper.wrap(hue))
        @JvmStatic @Implementation fun fromBitmap(image: Bitmap) = BitmapDescriptor(ObjectWrapper.wrap(image))
    }
}
