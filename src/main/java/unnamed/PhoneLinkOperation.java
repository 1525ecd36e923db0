/*
 * Links a PhoneAuthCredential to this.user. zza(TaskCompletionSource, zzaet) installs a zzafu
 * response handler bound to the task source. It then sends a zzaie request built from the user's
 * zze() value and the credential as converted by zzagf.zza. onSuccess builds the linked user from
 * the app and the account info, passes it with the token response to the result listener, and
 * completes the operation with a zzx wrapping that user.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzacv;
import com.google.android.gms.internal.firebase_auth_api.zzaet;
import com.google.android.gms.internal.firebase_auth_api.zzafu;
import com.google.android.gms.internal.firebase_auth_api.zzagf;
import com.google.android.gms.internal.firebase_auth_api.zzaie;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.internal.zzad;
import com.google.firebase.auth.internal.zzj;
import com.google.firebase.auth.internal.zzx;

public final class PhoneLinkOperation extends PhoneOperationBase<AuthResult, zzj> {
    public final PhoneAuthCredential credential;

    public PhoneLinkOperation(PhoneAuthCredential phoneAuthCredential) {
        super(2);
        // A null credential fails here with the given message, before any request can be built.
        Preconditions.checkNotNull(phoneAuthCredential, "credential cannot be null");
        this.credential = phoneAuthCredential;
    }

    @Override
    public final String zza() {
        return "linkPhoneAuthCredential";
    }

    @Override
    public final void onSuccess() {
        zzad linkedUser = zzacv.a(this.app, this.accountInfo);
        this.resultListener.zza(this.tokenResponse, linkedUser);
        complete(new zzx(linkedUser));
    }

    @Override
    public final void zza(TaskCompletionSource taskCompletionSource, zzaet api) {
        // The response handler is set before the request is sent.
        this.responseHandler = new zzafu<>(this, taskCompletionSource);
        api.zza(new zzaie(this.user.zze(), zzagf.zza(this.credential)), this.callback);
    }
}
