/*
 * Client builder for Google sign-in. buildClient creates a zbe from the context, looper, client
 * settings and callbacks, with the options cast to GoogleSignInOptions.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.Collections;
import java.util.List;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new zbe(context, looper, clientSettings, (GoogleSignInOptions) options, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    public final List getImpliedScopes(Object obj) {
        GoogleSignInOptions options = (GoogleSignInOptions) obj;
        // Null options yield no implied scopes; otherwise the scopes come from the
        // GoogleSignInOptions, and an options object of any other type fails with
        // ClassCastException.
        return options == null ? Collections.EMPTY_LIST : options.getScopes();
    }
}
