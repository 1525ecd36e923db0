package unnamed

import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.internal.zzhc
import com.google.android.recaptcha.internal.zzhd
import com.google.android.recaptcha.internal.zzhe
import com.google.android.recaptcha.internal.zzji
import com.google.android.recaptcha.internal.zzjr
import com.google.android.recaptcha.internal.zzlx

/**
 * Initiates reCAPTCHA checks for the client with the given [timeout], and returns the
 * resulting token.
 *
 * @param client [zzjr] configured with reCAPTCHA details.
 * @param action Action defined by customers
 * @param timeout Specifies a timeout for how long the execute call waits for a response. Must be
 * at least 5000 milliseconds.
 * @return the non-empty reCAPTCHA token.
 */
@Throws(zzhe::class)
suspend fun zzlx.recaptchaExecute(
    client: zzjr,
    action: RecaptchaAction,
    timeout: Long,
): String = execute {
    // Both checks run; if both fail, the timeout error replaces the action error.
    var validationError: zzhe? = null
    if (!zzji.zza().matches(action.action)) {
        validationError = zzhe(zzhd.zzg, zzhc.zzh, null, null)
    }
    // Timeouts under 5000 ms are rejected before any call is made.
    if (timeout < 5000) {
        validationError = zzhe(zzhd.zzb, zzhc.zzm, null, null)
    }
    if (validationError != null) throw validationError
    // An empty token counts as a failure, so callers always get a non-empty string.
    client.zza().zzc(zza().zzb(), action, timeout, null).zza(zza()).also { token ->
        if (token.isEmpty()) throw zzhe(zzhd.zzb, zzhc.zzam, null, null)
    }
}

/** Rethrows a [zzhe] as it is and wraps any other exception's message in a [zzhe]. */
@Throws(zzhe::class)
private inline fun execute(block: () -> String): String = try {
    block()
} catch (e: zzhe) {
    throw e
} catch (e: Exception) {
    // Only the message of a non-zzhe exception is kept; its type and cause are dropped.
    throw zzhe(zzhd.zzb, zzhc.zzq, e.message, null)
}
