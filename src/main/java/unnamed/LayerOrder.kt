/*
 * Two layer positions, Back declared before Front, so Back has the lower ordinal.
 */
package unnamed

enum class LayerOrder {
    Back,
    Front
}
