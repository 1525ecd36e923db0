/*
 * Compares the merged manifest, read through Robolectric's package manager, with the classes
 * compiled next to com.lannorio.R. Every concrete activity, service, receiver and provider under
 * the vc.ucic, com.rennomex and com.lannorio packages must be named in the manifest. Every
 * component name the manifest lists must also load as a class.
 */
package com.lannorio

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.pm.PackageManager
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Android starts only the components that the manifest names: every activity, service, receiver and provider that
 * the build compiles from the app's own packages is named there, and every class that the manifest names is built.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManifestComponentsTest {

    @Test
    fun manifestAndBuiltComponentsMatch() {
        val app = RuntimeEnvironment.getApplication()
        // The four flags fill the matching component arrays of PackageInfo. A kind with no entries
        // comes back null, and listOfNotNull drops it.
        val flags = PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES or
            PackageManager.GET_RECEIVERS or PackageManager.GET_PROVIDERS
        val info = app.packageManager.getPackageInfo(app.packageName, flags)
        val named = listOfNotNull(info.activities, info.services, info.receivers, info.providers)
            .flatMap { components -> components.map { it.name } }
            .toSet()
        val loader = javaClass.classLoader!!
        val kinds = listOf(Activity::class.java, Service::class.java, BroadcastReceiver::class.java, ContentProvider::class.java)
        // R.class sits three directories below the class root (com/lannorio/R.class), so three
        // parentFile steps reach the directory whose relative paths are class names.
        val root = File(loader.getResource("com/lannorio/R.class")!!.toURI()).parentFile.parentFile.parentFile
        // Nested and anonymous classes, whose file names contain '$', are skipped. Classes load
        // without initialisation, and a class that fails to load is dropped instead of failing the
        // test.
        val unnamed = root.walkTopDown()
            .filter { it.name.endsWith(".class") && '$' !in it.name }
            .map { it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .filter { name -> listOf("vc.ucic.", "com.rennomex.", "com.lannorio.").any { name.startsWith(it) } }
            .mapNotNull { runCatching { Class.forName(it, false, loader) }.getOrNull() }
            .filter { c -> !Modifier.isAbstract(c.modifiers) && kinds.any { it.isAssignableFrom(c) } }
            .map { it.name }
            .filter { it !in named }
            .sorted()
            .toList()
        assertEquals("built but not in the manifest", emptyList<String>(), unnamed)
        // A manifest entry that does not load as a class, such as an activity whose class has been
        // renamed, is listed here.
        val unbuilt = named.filter { runCatching { Class.forName(it, false, loader) }.isFailure }.sorted()
        assertEquals("in the manifest but not built", emptyList<String>(), unbuilt)
    }
}
