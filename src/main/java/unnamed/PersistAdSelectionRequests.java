/*
 * Returns a new PersistAdSelectionResultRequest.Builder on each call.
 */
package unnamed;

import android.adservices.adselection.PersistAdSelectionResultRequest;

public final class PersistAdSelectionRequests {

    public static PersistAdSelectionResultRequest.Builder newBuilder() {
        return new PersistAdSelectionResultRequest.Builder();
    }
}
