/*
 * A view over a window of another zzca list: offset is where the window starts in the delegate,
 * and length is how many elements it holds. Reads are checked against length and shifted by
 * offset. subList is sent straight to the delegate, so nested sublists wrap the delegate rather
 * than this view.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzbl;
import com.google.android.gms.internal.play_billing.zzca;

import java.util.Objects;

public final class ImmutableSubList extends zzca {
    public final zzca delegate;
    public final transient int length;
    public final transient int offset;

    public ImmutableSubList(zzca list, int i, int i2) {
        Objects.requireNonNull(list);
        this.delegate = list;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final boolean d() {
        return true;
    }

    @Override
    public final int c() {
        // Adds offset to the delegate's c, and b adds length on top, so b minus c always equals
        // length; for example, a delegate c of 2, offset 3 and length 4 give 5 and 9.
        return this.delegate.c() + this.offset;
    }

    @Override
    public final int b() {
        return this.delegate.c() + this.offset + this.length;
    }

    @Override
    public final Object get(int i) {
        zzbl.zza(i, this.length, "index");
        return this.delegate.get(i + this.offset);
    }

    @Override
    public final zzca subList(int i, int i2) {
        zzbl.zzd(i, i2, this.length);
        zzca list = this.delegate;
        int i3 = this.offset;
        // View indices are shifted by offset before they reach the delegate; for example,
        // subList(1, 3) with offset 3 asks the delegate for 4 to 6.
        return list.subList(i + i3, i2 + i3);
    }

    @Override
    public final Object[] e() {
        return this.delegate.e();
    }

    @Override
    public final int size() {
        return this.length;
    }
}
