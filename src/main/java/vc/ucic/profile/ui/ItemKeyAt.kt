package vc.ucic.profile.ui

// Lazy list item accessors over a materialized `List<Any?>`.
public class ItemKeyAt(
    private val keyOf: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws if index is outside items' bounds.
     */
    override fun invoke(index: Int): Any? = keyOf(items[index])
}
