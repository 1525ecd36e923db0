/*
 * Holds six mutable integers, each starting at zero.
 */
package unnamed

internal class SixFieldState(
    var first: Int = 0,
    var second: Int = 0,
    var third: Int = 0,
    var fourth: Int = 0,
    var fifth: Int = 0,
    var sixth: Int = 0
)
