/*
 * Fetches a token string for the site key and action, first awaiting a value derived from the
 * timeout, and turns failures into zzhe.
 */
package unnamed

import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.internal.zzhc
import com.google.android.recaptcha.internal.zzhd
import com.google.android.recaptcha.internal.zzhe
import com.google.android.recaptcha.internal.zzko
import com.google.android.recaptcha.internal.zzmm
import com.google.android.recaptcha.internal.zzmq

public suspend fun zzmq.executeToken(client: zzko, timeout: Long,
    siteKey: String, action: RecaptchaAction): String {
  try {
    // This awaited value is passed on as the fourth argument of the token call.
    val delay = zzmm(ExecuteTimeoutLambda(client, timeout, null)).zza(this)
    return zzko.zzp(client).zzb(siteKey, action.action,
        zzko.zzo(client), delay, null).zza(this)
  } catch (e: zzhe) {
    throw e
  } catch (e2: Exception) {
    throw zzhe(zzhd.zzb, zzhc.zzM, e2.message, null)
  }
}
