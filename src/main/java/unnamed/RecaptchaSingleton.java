/*
 * A single shared zzwn instance with no state; the private constructor keeps INSTANCE the only
 * one.
 */
package unnamed;

import com.google.android.recaptcha.internal.zzwn;

public final class RecaptchaSingleton implements zzwn {
    public static final RecaptchaSingleton INSTANCE = new RecaptchaSingleton();

    private RecaptchaSingleton() {
    }
}
