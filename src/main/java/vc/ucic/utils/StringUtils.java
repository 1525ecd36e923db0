package vc.ucic.utils;

import android.text.TextUtils;

import com.rennomex.core.preferences.items.DotsObjectKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * String checks and the app's ISO date conversions (UTC, with milliseconds, as the API sends them).
 */
public class StringUtils {

    private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean isEqual(CharSequence first, CharSequence second) {
        return TextUtils.equals(first, second);
    }

    /**
     * Parses an API date into a Date that holds local wall-clock time; null or unparsable input
     * gives the current time.
     */
    public static Date localDateFromIsoString(String isoDate) {
        return DotsObjectKt.localDateFromIsoString(isoDate);
    }

    /**
     * Formats an instant as the API's UTC ISO string, e.g. 2024-05-01T10:00:00.000Z.
     */
    public static String isoStringFromLocalDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(ISO_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
