/*
 * Builds an android.service.credentials.Action from the given Slice.
 */
package unnamed;

import android.app.slice.Slice;
import android.service.credentials.Action;

public final class CredentialActionFactory {
    public static Action createAction(Slice slice) {
        return new Action(slice);
    }
}
