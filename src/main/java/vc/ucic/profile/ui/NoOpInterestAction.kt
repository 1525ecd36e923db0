/*
 * An interest callback that ignores the interest it is given.
 */
package vc.ucic.profile.ui

import com.rennomex.multiplatform.ui.domain.Interest

internal object NoOpInterestAction : (Interest) -> Unit {
    override fun invoke(interest: Interest) {}
}
