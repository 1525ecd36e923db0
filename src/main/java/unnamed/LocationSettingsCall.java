/*
 * Location API call that, when run against a client, sends the stored LocationSettingsRequest to
 * the client's zzu service with a LocationSettingsCallback bound to this call. The zzcy argument
 * is only null-checked, and the String argument is ignored.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.zzcy;
import com.google.android.gms.internal.location.zzec;
import com.google.android.gms.internal.location.zzu;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.Objects;

public final class LocationSettingsCall extends LocationApiCall {
    public final LocationSettingsRequest request;

    public LocationSettingsCall(zzcy locationApi, GoogleApiClient client, LocationSettingsRequest locationSettingsRequest, String str) {
        super(client);
        this.request = locationSettingsRequest;
        Objects.requireNonNull(locationApi);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        LocationSettingsRequest locationSettingsRequest = this.request;
        // The client is cast to zzec, so running this against another client type fails with
        // ClassCastException. A null request is rejected with IllegalArgumentException before the
        // remote call.
        BaseGmsClient locationClient = (zzec) client;
        Preconditions.checkArgument(locationSettingsRequest != null, "locationSettingsRequest can't be null");
        ((zzu) locationClient.getService()).zzD(locationSettingsRequest, new LocationSettingsCallback(this), null);
    }

}
