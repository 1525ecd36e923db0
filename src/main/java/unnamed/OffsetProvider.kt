/*
 * Supplies one Float offset on demand, computed however implementers choose.
 */
package unnamed

interface OffsetProvider {
    fun offset(): Float
}
