package vc.ucic.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.rennomex.core.ui.DimensionExtensionsKt;

import vc.ucic.helper.ScreenHelper;

/**
 * Keyboard and margin helpers for views drawn under a transparent status bar.
 */
public class ViewUtils {

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The status bar height in px, 0 where the platform names none.
     */
    public static int getTopOffset(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    /**
     * Moves the toolbar below the status bar.
     */
    public static void setToolbarMargins(Activity activity, View toolbar) {
        setMargins(toolbar, 0, getTopOffset(activity), 0, 0);
    }

    /**
     * Places a view 16 dp from the left, below the status bar and the toolbar.
     */
    public static void setViewMargins(Activity activity, View view) {
        setMargins(view, ScreenHelper.dpToPx(16), getTopOffset(activity) + DimensionExtensionsKt.getToolbarHeight(activity), 0, 0);
    }
}
