package vc.ucic.uciccore

import com.rennomex.multiplatform.ui.auth.AuthHandoffLaunch
import com.rennomex.multiplatform.ui.auth.AuthHandoffLink
import com.rennomex.multiplatform.ui.auth.handoffUrl
import com.rennomex.multiplatform.ui.auth.signedOutUrl

/** Builds the handoff launch URL from a token, falling back to the signed-out URL. */
class AuthHandoffLaunchLambda(
    private val model: MainViewModel,
    private val link: AuthHandoffLink,
) {
    suspend operator fun invoke(): AuthHandoffLaunch {
        val token = model.fetchAuthHandoffToken()
        // Without a token the link always falls back to the signed-out URL.
        val url = if (token != null) {
            val pricing = if (link.includePricing) model.buildAuthHandoffPricing() else null
            // Pricing is only built when the link asks for it.
            link.handoffUrl(token, pricing)
        } else link.signedOutUrl()
        return AuthHandoffLaunch(url, link.openExternally)
    }
}
