/*
 * Contract for any object that accepts a rectangular mask given as a RectF.
 */
package unnamed;

import android.graphics.RectF;

public interface MaskTarget {
    void setMaskRectF(RectF mask);
}
