/*
 * Tests AdapterDelegatesRegistryImpl with delegates that each report a fixed view type and accept
 * items through a predicate. For an item, the first registered delegate that accepts it supplies
 * the view type. The delegate registered under a view type creates that type's holder. Binding
 * reaches only the delegate that handles the bound item. An unhandled item and an unknown view
 * type each throw.
 */
package unnamed

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.recycler.delegate.AbstractAdapterDelegate
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AbstractAdapterDelegatesRegistryTest {
    /**
     * The item type is open so that Headline, a subtype, can pass the `Item::class.java` type
     * check every delegate is built with.
     */
    private open class Item(val text: String)

    private class Headline(text: String) : Item(text)

    /**
     * Records which delegate created the holder, so the tests can tell which delegate the registry
     * chose.
     */
    private class Holder(view: View, val madeBy: String) : RecyclerView.ViewHolder(view)

    /**
     * A configurable delegate. Its predicate defaults to accepting every item, and its view type
     * is fixed at construction.
     */
    private class Delegate(
        private val name: String,
        private val viewType: Int,
        private val takes: (Item) -> Boolean = { true },
    ) : AbstractAdapterDelegate<Item>(Item::class.java) {
        // Each bind call appends the item's text and the count it received.
        val bound = mutableListOf<Pair<String, Int>>()

        override fun handlesItem(item: Item): Boolean = takes(item)

        override fun getItemViewType(item: Item): Int = viewType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            Holder(View(parent.context), name)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Item, position: Int, count: Int) {
            bound += item.text to count
        }
    }

    /**
     * A parent view for creating holders. Only its context is used.
     */
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    @Test
    fun theFirstRegisteredDelegateThatHandlesAnItemGetsItsViewTypeHolderAndBinding() {
        // Headlines is registered first and accepts only Headline. Plain accepts everything, so a
        // Headline is expected to get type 2 because the first delegate that accepts it wins.
        val headlines = Delegate("headlines", viewType = 2) { it is Headline }
        val plain = Delegate("plain", viewType = 1)
        val registry = AdapterDelegatesRegistryImpl().apply {
            registerDelegate(headlines)
            registerDelegate(plain)
        }

        assertEquals(2, registry.getItemViewType(Headline("a")))
        assertEquals(1, registry.getItemViewType(Item("b")))
        // Creating a holder goes by view type alone: type 2 reaches the headlines delegate and
        // type 1 reaches plain.
        assertEquals("headlines", (registry.onCreateViewHolder(parent, 2) as Holder).madeBy)
        assertEquals("plain", (registry.onCreateViewHolder(parent, 1) as Holder).madeBy)

        val holder = registry.onCreateViewHolder(parent, 1)
        // The trailing 5 is the count argument. It is expected to arrive unchanged at plain's
        // bind, while headlines records nothing.
        registry.onBindViewHolder(holder, Item("b"), 0, 5)
        assertEquals(listOf("b" to 5), plain.bound)
        assertEquals(emptyList<Pair<String, Int>>(), headlines.bound)
    }

    @Test
    fun anItemNoDelegateHandlesAndAnUnseenViewTypeAreErrors() {
        val registry = AdapterDelegatesRegistryImpl().apply {
            // The only delegate accepts only Headline, so a plain Item finds no delegate.
            registerDelegate(Delegate("headlines", viewType = 2) { it is Headline })
        }

        // An item no delegate accepts is expected to raise IllegalArgumentException when asked for
        // its view type.
        try {
            registry.getItemViewType(Item("plain"))
            fail("an unhandled item got a view type")
        } catch (expected: IllegalArgumentException) {
        }
        // A view type no delegate reported, here 7, is expected to raise IllegalStateException
        // when a holder is requested.
        try {
            registry.onCreateViewHolder(parent, 7)
            fail("an unknown view type got a holder")
        } catch (expected: IllegalStateException) {
        }
    }
}
