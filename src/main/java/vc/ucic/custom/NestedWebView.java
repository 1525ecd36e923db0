/*
 * Makes a WebView act as a child in AndroidX nested scrolling. Each vertical drag step is first
 * offered to a nested-scrolling parent, then handled by the WebView itself, and the remainder is
 * then reported to the parent. NestedScrollingChildHelper holds the link to the parent and
 * performs the dispatching, and the NestedScrollingChild overrides simply delegate to it. Between
 * events, lastNestedY and totalScrollOffset record the last finger Y and how far the view has
 * shifted during the current gesture. Later events are corrected by that amount before the WebView
 * sees them.
 */
package vc.ucic.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedWebView extends WebView implements NestedScrollingChild {

    /**
     * Created in the three-argument constructor before nested scrolling is enabled, because every
     * delegating override dereferences it.
     */
    public NestedScrollingChildHelper nestedScrollingChildHelper;

    public int lastNestedY;

    /**
     * This array and nestedScrollConsumed are reused across move events as out-parameters for the
     * helper; only index 1, the vertical value, is read.
     */
    public final int[] nestedScrollOffset = new int[2];

    public final int[] nestedScrollConsumed = new int[2];

    /**
     * Running vertical correction applied to events in the current gesture; each ACTION_DOWN
     * resets it to 0.
     */
    public int totalScrollOffset;

    public NestedWebView(Context context) {
        this(getFixedContext(context), null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor using the platform's webViewStyle as the
        // default style attribute.
        this(getFixedContext(context), attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
        nestedScrollingChildHelper = new NestedScrollingChildHelper(this);
        // This must come after the helper is assigned, since the override forwards straight to it.
        setNestedScrollingEnabled(true);
    }

    public static Context getFixedContext(Context context) {
        // Below API 25 the WebView gets a context with a fresh configuration
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    public void makeVerticalScrollOnly() {
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The copy is what gets offset and handed to the WebView, so the caller's event keeps its
        // original coordinates.
        MotionEvent ev = MotionEvent.obtain(event);
        int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            totalScrollOffset = 0;
        }
        boolean result = false;
        // Raw Y is read before any offset is applied, so lastNestedY and deltaY stay in the view's
        // own coordinates.
        int eventY = (int) ev.getY();

        // Shifting by the accumulated offset makes the WebView see positions as if the view had
        // not moved in the window during this gesture.
        ev.offsetLocation(0, totalScrollOffset);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                result = super.onTouchEvent(ev);
                lastNestedY = eventY;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up; lastNestedY 500 and eventY 480 give deltaY
                // 20.
                int deltaY = lastNestedY - eventY;
                // NestedPreScroll
                if (dispatchNestedPreScroll(0, deltaY, nestedScrollOffset, nestedScrollConsumed)) {

                    // nestedScrollOffset is passed in the consumed slot and nestedScrollConsumed
                    // in the window-offset slot, so what remains is deltaY minus
                    // nestedScrollOffset[1]. For example, deltaY 20 with 8 taken leaves 12.
                    deltaY -= nestedScrollOffset[1];

                    lastNestedY = eventY - nestedScrollConsumed[1];
                    ev.offsetLocation(0, -nestedScrollConsumed[1]);
                    totalScrollOffset += nestedScrollConsumed[1];
                }
                // The WebView scrolls itself using the corrected event only after the parent has
                // been offered the pre-scroll.
                result = super.onTouchEvent(ev);
                // NestedScroll
                if (dispatchNestedScroll(0, nestedScrollConsumed[1], 0, deltaY, nestedScrollConsumed)) {
                    // The helper has written the view's movement in the window into
                    // nestedScrollConsumed[1]. That amount is applied to the event, added to
                    // totalScrollOffset and subtracted from lastNestedY, so the next move computes
                    // its delta from the shifted position.
                    ev.offsetLocation(0, nestedScrollConsumed[1]);
                    totalScrollOffset += nestedScrollConsumed[1];
                    lastNestedY -= nestedScrollConsumed[1];
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                result = super.onTouchEvent(ev);
                // Ending the nested scroll on up or cancel keeps the parent link from carrying
                // into the next gesture.
                stopNestedScroll();
                break;
            default:
                // Other actions, such as a second pointer going down, go straight to
                // super.onTouchEvent.
                result = super.onTouchEvent(ev);
                break;
        }
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {

        nestedScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollingChildHelper.dispatchNestedScroll(dxConsumed,
                dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

}
