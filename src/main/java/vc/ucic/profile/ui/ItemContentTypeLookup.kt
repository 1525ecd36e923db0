/*
 * Applies typeOf to items[index], turning an index into that item's content type.
 */
package vc.ucic.profile.ui

public class ItemContentTypeLookup(
    private val typeOf: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = typeOf(items[index])
}
