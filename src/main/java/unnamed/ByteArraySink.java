/*
 * An abstract zzrt that sends every write through writeBytesRange. Whole arrays pass through
 * writeBytes, and character sequences pass through zzd after they are encoded with the given
 * charset.
 */
package unnamed;

import com.google.android.recaptcha.internal.zzrt;

import java.nio.charset.Charset;

public abstract class ByteArraySink implements zzrt {
    public zzrt writeBytes(byte[] bytes) {
        writeBytesRange(bytes, 0, bytes.length);
        return this;
    }

    public zzrt writeBytesRange(byte[] bytes, int offset, int length) {
        // The base version throws NullPointerException, so writes succeed only in a subclass that
        // overrides this method.
        throw null;
    }

    @Override // com.google.android.recaptcha.internal.zzrt
    public final zzrt zzd(CharSequence sequence, Charset charset) {
        writeBytes(sequence.toString().getBytes(charset));
        return this;
    }
}
