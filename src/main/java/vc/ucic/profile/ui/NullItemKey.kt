/*
 * Returns null as the key for any item passed in.
 */
package vc.ucic.profile.ui

public object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
