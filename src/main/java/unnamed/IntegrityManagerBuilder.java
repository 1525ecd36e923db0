/*
 * Builds an IntegrityManager from a Context. setContext stores the context, throwing
 * NullPointerException for null through getClass(). b() hands the stored context and Context.class
 * to ba.a, then constructs the manager with that context and null.
 */
package unnamed;

import android.content.Context;

import com.google.android.play.core.integrity.p;
import com.google.android.play.core.integrity.x;

public final class IntegrityManagerBuilder implements x {
    public Context context;

    public IntegrityManagerBuilder(p ignored) {
    }

    public final IntegrityManagerBuilder setContext(Context context) {
        context.getClass();
        this.context = context;
        return this;
    }

    @Override
    public final IntegrityManager b() {
        com.google.android.play.integrity.internal.ba.a(this.context, Context.class);
        return new IntegrityManager(this.context, null);
    }

    private IntegrityManagerBuilder() {
        throw null;
    }

}
