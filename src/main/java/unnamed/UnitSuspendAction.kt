package unnamed

import com.google.android.recaptcha.internal.zzmq

/**
 * Invoking it never suspends.
 */
internal class UnitSuspendAction {
    // Accepts the session and does nothing with it.
    suspend operator fun invoke(input: zzmq) {
    }
}
