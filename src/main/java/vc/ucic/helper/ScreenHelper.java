package vc.ucic.helper;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Screen sizes and dp conversion. The NoContext variants and dpToPx read the system display
 * metrics, so they work before any view exists; pixel results are truncated.
 */
public class ScreenHelper {

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidthNoContext() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidthDpNoContext() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Colours the status bar; lightIcons asks for light icons, for a dark colour behind them.
     */
    public static void setStatusBarColour(Activity activity, int color, boolean lightIcons) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(!lightIcons);
    }
}
