/*
 * Creates a WebView through zzhn.zza.zza with a RecaptchaWebViewFactory, hands it to the client,
 * then publishes it through deferred.
 */
package unnamed

import android.webkit.WebView

import com.google.android.recaptcha.internal.zzbs
import com.google.android.recaptcha.internal.zzhn

import kotlinx.coroutines.CompletableDeferred

internal class RecaptchaWebViewLoader(
    private val client: zzbs,
    private val deferred: CompletableDeferred<WebView>
) {
    suspend operator fun invoke() {
        val webViewProxy = zzhn.zza.zza(
            3,
            100L,
            1000L,
            2.0,
            RecaptchaWebViewFactory(client, null)
        )
        zzbs.zzf(client).c(webViewProxy as WebView)

        // Completed only after the hand-off returns; if an earlier step throws, deferred stays
        // incomplete.
        deferred.complete(webViewProxy)
    }
}
