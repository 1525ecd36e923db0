/*
 * Tests whether a value is an AccessibilityNodeInfo MathInfo; a null value yields false.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo$MathInfo;

public final class MathInfoChecks {
    public static boolean isMathInfo(Object value) {
        return value instanceof AccessibilityNodeInfo$MathInfo;
    }
}
