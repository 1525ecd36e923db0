/*
 * Runs a timed step on the manager once, recording in-progress, done or failed in its state.
 */
package unnamed

import com.google.android.recaptcha.internal.zzhe
import com.google.android.recaptcha.internal.zzkr
import com.google.android.recaptcha.internal.zzkw
import com.google.android.recaptcha.internal.zzmq

public suspend fun zzmq.backoffState(manager: zzkr,
    timeout: Long): Unit {
  if (zzkr.zza(manager) == zzkw.zzb() || zzkr.zza(
          manager) == zzkw.zzd()) {
    return
  }
  zzkr.zzd(manager, zzkw.zzc())
  try {
    val total = timeout.toDouble()
    // Splits the timeout 60/40, e.g. 1000 becomes 600 and 400; the awaited result is stored on the
    // manager.
    zzkr.zze(manager, zzkr.zzg(manager).zza((total * 0.6).toLong(),
        (0.4 * total).toLong()).zza(this))
    zzkr.zzd(manager, zzkw.zzb())
  } catch (e: zzhe) {
    zzkr.zzd(manager, zzkw.zzd())
    throw e
  }
}
