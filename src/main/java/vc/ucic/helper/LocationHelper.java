/*
 * Looks up the country of the current mobile network.
 */
package vc.ucic.helper;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

import timber.log.Timber;

import vc.ucic.utils.StringUtils;

public class LocationHelper {

    /**
     * Returns the country name for the network's ISO code, or null when the phone is CDMA, the
     * code is empty, or any step throws; failures are logged, not rethrown.
     */
    public static String getCountry(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String countryCode = tm.getNetworkCountryIso();
                if (!StringUtils.isEmpty(countryCode)) {
                    // A locale with an empty language and only a country, used solely to turn the
                    // code into a display name.
                    Locale loc = new Locale("", countryCode);
                    return loc.getDisplayCountry(new Locale("eng"));
                }
            }
        } catch (Exception e) {
            Timber.e(e, "getCountry() failed");
        }
        return null;
    }
}
