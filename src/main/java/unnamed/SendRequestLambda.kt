/*
 * Sends a payload through zzg with a per-attempt lambda and turns every failure into a zzhe passed
 * through zzd().
 */
package unnamed

import com.google.android.recaptcha.internal.zzhc
import com.google.android.recaptcha.internal.zzhd
import com.google.android.recaptcha.internal.zzhe
import com.google.android.recaptcha.internal.zzje
import com.google.android.recaptcha.internal.zzjr
import com.google.android.recaptcha.internal.zzkb
import com.google.android.recaptcha.internal.zzmn
import com.google.android.recaptcha.internal.zzmq

public suspend fun zzmq.sendRequest(timeout: Long, config: zzkb, payload: String, tracker: zzje, metrics: zzmn): zzjr {
    // zzd receives the timeout before zzg starts any attempt.
    zzd(timeout)
    return try {
        zzg(6, null, SendRequestAttemptLambda(config, this, payload, timeout, tracker, metrics, null))
    } catch (e: zzhe) {
        throw e.zzd()
    } catch (e2: Exception) {
        // Non-zzhe errors keep only their message, wrapped with zzhd.zzb and zzhc.zza.
        throw zzhe(zzhd.zzb, zzhc.zza, e2.message, null).zzd()
    }
}
