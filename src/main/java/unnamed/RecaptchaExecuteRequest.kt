/*
 * Builds a zzaob request from values read out of config, then runs it against session through
 * zzom.b together with client.zzb().
 */
package unnamed

import com.google.android.recaptcha.internal.zzaob
import com.google.android.recaptcha.internal.zzaoh
import com.google.android.recaptcha.internal.zzmq
import com.google.android.recaptcha.internal.zzom
import com.google.android.recaptcha.internal.zzoz

internal class RecaptchaExecuteRequest(
    private val config: zzaoh,
    private val client: zzoz
) {
    suspend operator fun invoke(session: zzmq) {
        // Each builder setter copies one config value; zzj() finishes the build, and its result is
        // cast back to zzaob.
        val executeRequest =
            zzaob.zzi()
                .zzc(config.zzd().zzb())
                .zzp(config.zzh().zza())
                .zzd(config.zzd().zzd())
                .zzq(config.zzd().zzj())
                .zzn(config.zzd().zzf())
                .zzo(config.zzd().zzh())
                .zzj() as zzaob

        zzom.b(client.zzb(), executeRequest).zza(session)
    }
}
