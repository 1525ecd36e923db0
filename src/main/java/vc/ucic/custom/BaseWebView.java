/*
 * Provides a WebView that can be held to vertical scrolling only. makeVerticalScrollOnly registers
 * the view as its own touch listener. The listener then swallows multi-finger gestures and pins
 * each later X coordinate to where the finger first touched down. canScrollHorizontally refuses
 * sideways scrolling outright, and every touch-down nudges the scroll position by one pixel and
 * back before the WebView handles it. Each constructor first routes its context through
 * getFixedContext.
 */
package vc.ucic.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

public class BaseWebView extends WebView implements View.OnTouchListener {

    @SuppressWarnings("deprecation")
    public ZoomButtonsController zoomButtonsController = null;
    public float lastTouchX;

    public BaseWebView(Context context) {
        // The one- and two-argument constructors chain down to the three-argument one, which
        // applies getFixedContext again; the two-argument form passes 0 as the default style
        // attribute.
        this(getFixedContext(context), null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        this(getFixedContext(context), attrs, 0);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    public static Context getFixedContext(Context context) {
        // Below API 25 the WebView gets a context with a fresh configuration
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return context.createConfigurationContext(new Configuration());
        }
        // From API 25 upward, the caller's context is used as is.
        return context;
    }

    public void makeVerticalScrollOnly() {
        // Until this listener is installed, onTouch never runs. Only the scrollbar setting and
        // canScrollHorizontally would then restrict movement.
        this.setOnTouchListener(this);
        // Horizontal scrolling need to be prohibited
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    public void setBackPressedHandling(boolean webViewTitleReachTopOfScroller) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // We don't want two fingers dragging the webview
        if (motionEvent.getPointerCount() > 1) {
            // Returning true from a touch listener consumes the event, so the WebView sees nothing
            // while two or more pointers are down.
            return true;
        }

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = motionEvent.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                // X is rewritten to the touch-down position. A drag from x=100 to x=160 therefore
                // reaches the WebView as x=100, leaving only the Y movement to scroll.
                motionEvent.setLocation(lastTouchX, motionEvent.getY());
                break;
        }
        // Returning false lets the event, possibly rewritten, continue on to onTouchEvent.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final int x = getScrollX();
            final int y = getScrollY();
            // Wiggle the scroll;
            scrollTo(x, y + 1);
            // Both scroll calls happen before super.onTouchEvent, so the WebView handles the
            // touch-down at the original scroll position.
            scrollTo(x, y);
        }
        boolean result = super.onTouchEvent(event);
        // If a zoom controller was assigned, it is hidden after every touch event, whatever the
        // action.
        if (zoomButtonsController != null) {
            zoomButtonsController.setVisible(false);
        }
        return result;
    }
}
