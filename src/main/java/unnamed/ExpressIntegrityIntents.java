/*
 * Holds one shared intent, built once when the class loads, that names a service bind action and
 * restricts it to a single package.
 */
package unnamed;

import android.content.Intent;

public final class ExpressIntegrityIntents {
    public static final Intent BIND_INTENT =
            new Intent("com.google.android.play.core.expressintegrityservice.BIND_EXPRESS_INTEGRITY_SERVICE")
                    .setPackage("com.android.vending");
}
