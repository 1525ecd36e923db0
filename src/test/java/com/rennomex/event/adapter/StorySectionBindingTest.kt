/*
 * Each story section view holder is built through its static factory on an activity-backed parent,
 * with its collaborators replaced by reflection proxies that answer only the calls the build is
 * allowed to make. A map ties each holder to the simple name of the binding class it must end up
 * with, and each entry is checked against the binding that DataBindingUtil finds on the holder's
 * root view.
 */
package com.rennomex.event.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.adapter.viewholder.FilterSortViewHolder
import com.rennomex.event.adapter.viewholder.FilterViewHolder
import com.rennomex.event.adapter.viewholder.StoryBreakdownViewHolder
import com.rennomex.event.adapter.viewholder.StoryGlobeViewHolder
import com.rennomex.event.adapter.viewholder.StoryPerspectiveViewHolder
import com.rennomex.event.adapter.viewholder.StoryRecomendedViewHolder
import com.rennomex.event.adapter.viewholder.StorySpectrumViewHolder
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.rennomex.multiplatform.ui.core.ColorPreferences
import com.rennomex.multiplatform.ui.core.Preferences
import vc.ucic.adapters.environment.Environment

/**
 * The story's section rows inflate through DataBindingUtil, which finds each layout's binding only through
 * the app's mapper and the event module's mapper it collects: each row gets its generated binding, bound to
 * the views of its own layout. The rows are built alone (the story screen shows its content list in Compose, and
 * nothing that the app starts builds these rows), on a plain application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StorySectionBindingTest {
    /**
     * Builds an instance of interface T whose every call throws with the method's name, so a
     * holder that calls it while being built fails the test.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("not expected: ${m.name}") } as T

    /**
     * Builds an instance of interface T that hands each call's Method to answer and returns its
     * result; a value that does not fit the method's return type fails the call.
     */
    private inline fun <reified T> answering(crossinline answer: (java.lang.reflect.Method) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m) } as T

    @Test
    fun everySectionRowGetsItsGeneratedBinding() {
        // A set-up FragmentActivity serves as the parent's context, so the holders inflate with an
        // activity context.
        val parent = FrameLayout(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        // the section lists read the bias colours and the night mode when they are built
        val colors = answering<ColorPreferences> { if (it.returnType == Boolean::class.javaPrimitiveType) false else "#7F7F7F" }
        // Colour preferences answer false to any Boolean-returning call and the grey string to
        // every other call, while these preferences answer only isNightModeEnabled, with false.
        val preferences = answering<Preferences> { if (it.name == "isNightModeEnabled") false else error("not expected: ${it.name}") }
        // Kotlin property reads arrive as getter names, so only the two getters that hand out the
        // proxies above are allowed.
        val environment = answering<Environment> {
            when (it.name) {
                "getColorPreferences" -> colors
                "getPreferences" -> preferences
                else -> error("not expected: ${it.name}")
            }
        }
        // No action is expected while the rows are only built.
        val actions = unused<EventActions>()
        // Keys are the expected generated binding class names; the five story holders take the
        // environment, the id "ev1" and the actions, while the filter and sort holders need only
        // the parent.
        val rows: Map<String, RecyclerView.ViewHolder> = mapOf(
            "StoryAcrossGlobeItemBindingImpl" to StoryGlobeViewHolder.from(parent, environment, "ev1", actions),
            "StorySpectrumItemBindingImpl" to StorySpectrumViewHolder.from(parent, environment, "ev1", actions),
            "StoryPerspectiveItemBindingImpl" to StoryPerspectiveViewHolder.from(parent, environment, "ev1", actions),
            "StoryRecomendedSourcesItemBindingImpl" to StoryRecomendedViewHolder.from(parent, environment, "ev1", actions),
            "StoryBreakdownItemBindingImpl" to StoryBreakdownViewHolder.from(parent, environment, "ev1", actions),
            "StorySourcesFilterItemBindingImpl" to FilterViewHolder.from(parent),
            "StorySourcesSortItemBindingImpl" to FilterSortViewHolder.from(parent),
        )

        // getBinding reads the binding stored on the holder's root view; the !! fails the test
        // when the view has none.
        rows.forEach { (impl, holder) ->
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)!!
            // Matching the simple name shows that the binding generated for this row's own layout
            // was picked, not another's.
            assertEquals(impl, binding.javaClass.simpleName)
            // The binding's root being the holder's itemView shows that the holder displays the
            // view the binding was inflated with.
            assertSame(holder.itemView, binding.root)
        }
        // The perspective holder also exposes its inner list, so that list is checked further.
        val perspective = rows.getValue("StoryPerspectiveItemBindingImpl") as StoryPerspectiveViewHolder
        // The holder's field must point at the view inside its own inflated layout, not at a copy
        // elsewhere.
        assertSame(perspective.itemView.findViewById<View>(com.rennomex.event.R.id.spectrumStoriesRecycler), perspective.spectrumStoriesRecycler)
        // The inner list's adapter must be the holder's own acrossBiasAdapter.
        assertSame(perspective.acrossBiasAdapter, perspective.spectrumStoriesRecycler.adapter)
    }
}
