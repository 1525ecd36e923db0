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

public final class RecaptchaConfigProvider implements zzxa {
    public static final RecaptchaConfigProvider INSTANCE = new RecaptchaConfigProvider();

    private RecaptchaConfigProvider() {
    }

    @Override // com.google.android.recaptcha.internal.zzxa
    public final Object zza() throws GeneralSecurityException {
        zzzs parameters = zzabj.zza;
        zzzn builder = new zzzn(null);
        // This differs from RecaptchaSettingsProvider in three settings, using zzzp.zza, zzzo.zza
        // and zzzr.zzd here; the zza setting, zzzq.zzb, is the same in both.
        builder.zzc(zzzp.zza);
        builder.zzb(zzzo.zza);
        builder.zza(zzzq.zzb);
        builder.zzd(zzzr.zzd);
        return builder.zze();
    }

}
