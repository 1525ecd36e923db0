/*
 * Applies keyOf to items[index], turning an index into that item's key.
 */
package vc.ucic.profile.ui

public class ItemKeyLookup(
    private val keyOf: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keyOf(items[index])
}
