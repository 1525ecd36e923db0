/*
 * Presents a zzcc list in reverse order without copying it: every index is mirrored through
 * reverseIndex onto the wrapped forward list, while size and contains pass straight through.
 * Calling zzf on this view returns the wrapped list itself.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzbm;
import com.google.android.gms.internal.fido.zzcc;

import javax.annotation.CheckForNull;

public final class ReversedImmutableList extends zzcc {
    public final transient zzcc forwardList;

    public ReversedImmutableList(zzcc forwardList) {
        this.forwardList = forwardList;
    }

    // Maps an index in this view to the matching index in the forward list.
    public final int reverseIndex(int index) {
        // With size 5, index 0 maps to 4 and index 4 maps to 0.
        return this.forwardList.size() - 1 - index;
    }

    @Override
    public final boolean contains(@CheckForNull Object o) {
        return this.forwardList.contains(o);
    }

    @Override
    public final Object get(int index) {
        zzbm.zza(index, this.forwardList.size(), "index");
        return this.forwardList.get(this.reverseIndex(index));
    }

    @Override
    public final int indexOf(@CheckForNull Object o) {
        // The first match in reversed order is the last in forward order: for [a, b, a], forward
        // lastIndexOf(a) is 2, which mirrors to 0.
        int lastIndexOf = this.forwardList.lastIndexOf(o);
        if (lastIndexOf >= 0) {
            return this.reverseIndex(lastIndexOf);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(@CheckForNull Object o) {
        // Likewise, the forward first match mirrors to the last match here.
        int indexOf = this.forwardList.indexOf(o);
        if (indexOf >= 0) {
            return this.reverseIndex(indexOf);
        }
        return -1;
    }

    @Override
    public final int size() {
        return this.forwardList.size();
    }

    @Override
    public final zzcc subList(int fromIndex, int toIndex) {
        zzbm.zze(fromIndex, toIndex, this.forwardList.size());
        // Mirrors the half-open range: with size 5, view range [1, 3) becomes forward range [2,
        // 4), and zzf is applied to that slice.
        return this.forwardList.subList(this.forwardList.size() - toIndex, this.forwardList.size() - fromIndex).zzf();
    }

    @Override
    public final zzcc zzf() {
        return this.forwardList;
    }
}
