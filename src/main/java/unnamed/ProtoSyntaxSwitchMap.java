/*
 * Lookup table from zzanh ordinals to switch case numbers. Only PROTO3 is mapped, to 1, and every
 * other ordinal stays 0.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzanh;

public final class ProtoSyntaxSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzanh = new int[zzanh.values().length];

    static {
        try {
            $SwitchMap$com$google$android$gms$internal$firebase_auth_api$zzanh[zzanh.PROTO3.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
