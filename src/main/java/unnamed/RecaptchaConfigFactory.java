/*
 * A singleton zzxa whose zza builds a configuration through zzzn. It sets four options from fixed
 * constants of zzzp, zzzo, zzzq and zzzr, and returns what zze() builds. Building may throw
 * GeneralSecurityException.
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

public final class RecaptchaConfigFactory implements zzxa {
    public static final RecaptchaConfigFactory INSTANCE = new RecaptchaConfigFactory();

    private RecaptchaConfigFactory() {
    }

    @Override // com.google.android.recaptcha.internal.zzxa
    public final Object zza() throws GeneralSecurityException {
        // Only the read matters here: it forces zzabj to initialize before the builder is created.
        zzzs config = zzabj.zza;
        zzzn builder = new zzzn(null);
        builder.zzc(zzzp.zza);
        builder.zzb(zzzo.zza);
        builder.zza(zzzq.zzb);
        builder.zzd(zzzr.zza);
        return builder.zze();
    }
}
