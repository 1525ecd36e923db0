/*
 * Runs zzom.zzj for one session under the lock from manager, passing config and a token read from
 * session.
 */
package unnamed

import com.google.android.recaptcha.internal.zzalr
import com.google.android.recaptcha.internal.zzlx
import com.google.android.recaptcha.internal.zzom

internal class LockedRecaptchaCall(
    private val manager: zzom,
    private val config: zzalr
) {
    suspend operator fun invoke(session: zzlx) {
        val mutex = manager.zzd()
        mutex.lock()

        try {
            val token = session.zza().zza().zza()

            zzom.zzj(manager, config, token)
        } finally {
            mutex.unlock()
        }
    }
}
