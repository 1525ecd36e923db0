/*
 * Returns null for every item, whatever the argument is.
 */
package vc.ucic.profile.ui

public object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
