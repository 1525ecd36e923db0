/*
 * Wraps a java.util.regex.Pattern as a zzl. The constructor passes the pattern through zzu.zza
 * before storing it, toString returns the pattern's string form, and zza wraps a new Matcher for
 * the given input in a PatternMatcherWrapper.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzl;
import com.google.android.gms.internal.firebase_auth_api.zzm;
import com.google.android.gms.internal.firebase_auth_api.zzu;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class RegexPattern extends zzl implements Serializable {
    public final Pattern pattern;

    public RegexPattern(Pattern pattern) {
        this.pattern = zzu.zza(pattern);
    }

    @Override
    public final String toString() {
        return this.pattern.toString();
    }

    @Override
    public final zzm zza(CharSequence charSequence) {
        return new PatternMatcherWrapper(this.pattern.matcher(charSequence));
    }
}
