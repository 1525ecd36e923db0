/*
 * Wraps a new SessionSetupTask over both arguments in zzml, passing the fixed value 48.
 */
package unnamed

import com.google.android.recaptcha.internal.zzaox
import com.google.android.recaptcha.internal.zzlg
import com.google.android.recaptcha.internal.zzml

internal suspend fun sessionSetup(t: zzlg, u: zzaox): zzml = zzml(48, SessionSetupTask(t, u, null), null)
