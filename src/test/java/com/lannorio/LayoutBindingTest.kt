package com.lannorio

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every view binding in the build inflates its layout under the app's theme and finds each view it binds there,
 * of the class it casts it to (a missing or miscast view gives a null binding or an exception).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingTest {

    @Test
    fun everyBindingInflatesItsLayoutWithAllItsViews() {
        // an activity's inflater under the app's theme: a FragmentContainerView with android:name needs one
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(RuntimeEnvironment.getApplication().applicationInfo.theme)
        val context = controller.setup().get()
        val inflater = context.layoutInflater
        val bindings = bindingClasses()
        assertTrue("no binding class in the build", bindings.isNotEmpty())

        val failures = bindings.mapNotNull { binding ->
            val parent = FrameLayout(context)
            runCatching {
                // a <merge> layout's binding inflates into a parent that it needs
                val result = binding.methods
                    .firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                    ?.invoke(null, inflater, parent, false)
                    ?: binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, parent)
                if (result == null) "${binding.name}: a view is missing" else null
            }.getOrElse { "${binding.name}: ${(it.cause ?: it)}" }
        }
        assertEquals("", failures.joinToString("\n"))
    }

    /** The compiled ViewBinding classes: the *Binding classes of the databinding packages next to com.lannorio.R. */
    private fun bindingClasses(): List<Class<*>> {
        val r = File(javaClass.classLoader!!.getResource("com/lannorio/R.class")!!.toURI())
        val root = r.parentFile.parentFile.parentFile
        return root.walkTopDown()
            .filter { it.parentFile.name == "databinding" && it.name.endsWith("Binding.class") }
            .map { it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .map { Class.forName(it) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && !Modifier.isAbstract(it.modifiers) }
            .sortedBy { it.name }
            .toList()
    }
}
