/*
 * Singleton zzxa whose zza builds a fresh value on each call by setting four constants on a new
 * zzzn builder and returning zzzn.zze().
 */
package unnamed;

import com.google.android.recaptcha.internal.zzabj;
import com.google.android.recaptcha.internal.zzxa;
import com.google.android.recaptcha.internal.zzzn;
import com.google.android.recaptcha.internal.zzzo;
import com.google.android.recaptcha.internal.zzzp;
import com.google.android.recaptcha.internal.zzzq;
import com.google.android.recaptcha.internal.zzzr;
import com.google.android.recaptcha.internal.zzzs;

import java.security.GeneralSecurityException;

public final class RecaptchaSettingsProvider implements zzxa {
    public static final RecaptchaSettingsProvider INSTANCE = new RecaptchaSettingsProvider();

    private RecaptchaSettingsProvider() {
    }

    @Override // com.google.android.recaptcha.internal.zzxa
    public final Object zza() throws GeneralSecurityException {
        zzzs parameters = zzabj.zza;
        zzzn builder = new zzzn(null);
        // Compared with RecaptchaConfigProvider, zzc gets zzzp.zzc, zzb gets zzzo.zzc and zzd gets
        // zzzr.zza, while zza keeps zzzq.zzb.
        builder.zzc(zzzp.zzc);
        builder.zzb(zzzo.zzc);
        builder.zza(zzzq.zzb);
        builder.zzd(zzzr.zza);
        return builder.zze();
    }

}
