/*
 * Thin static wrappers over the Firebase Crashlytics singleton for enabling collection, logging,
 * custom keys, user IDs and non-fatal reports, plus a filter that separates connection failures
 * from other errors.
 */
package vc.ucic.helper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class CrashlyticsHelper {

	public static void initCrashlytics() {
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
	}

	/**
	 * Returns false for unknown host, socket timeout and connect failures, including their
	 * subclasses through instanceof, and true for everything else.
	 */
	public static boolean isNotNetworkError(Throwable throwable) {
		return !((throwable instanceof UnknownHostException) ||
				(throwable instanceof SocketTimeoutException) ||
				(throwable instanceof ConnectException));
	}

	public static void logMessage(String message) {
		FirebaseCrashlytics.getInstance().log(message);
	}

	public static void setString(String key, String value) {
		FirebaseCrashlytics.getInstance().setCustomKey(key, value);
	}

	public static void logCustomException(String exception) {
		// Wraps the text as a Throwable message so it is recorded as a non-fatal report whose
		// stack trace starts here.
		FirebaseCrashlytics.getInstance().recordException(new Throwable(exception));
	}

	public static void setUserIdentifier(String identifier) {
		FirebaseCrashlytics.getInstance().setUserId(identifier);
	}
}
