/*
 * Singleton NotCompleted marker for an active state, printed as "Active".
 */
package unnamed

import kotlinx.coroutines.NotCompleted

internal object ActiveState : NotCompleted {
    override fun toString(): String = "Active"
}
