/*
 * Exposes app, device, user and locale details to the customer center. Every property reads from
 * the dependency container on each access, so values track current state instead of being captured
 * at construction. The web management URL is built from an optional override and the container's
 * restore URL.
 */
package com.dornetia.sdk.customercenter

import com.dornetia.sdk.dependencies.DependencyContainer
import java.util.Date
import java.util.Locale

/**
 * Production implementation of [CustomerCenterEnvironmentProviding] that forwards
 * to the real SDK's device helper, identity manager, and context.
 */
internal class LiveEnvironment(
    private val container: DependencyContainer,
    private val webManagementOverride: String?,
) : CustomerCenterEnvironmentProviding {
    override val appVersion: String
        get() = container.deviceHelper.appVersion

    override val osVersion: String
        get() = container.deviceHelper.osVersion

    override val sdkVersion: String
        get() = container.deviceHelper.sdkVersion

    override val deviceModel: String
        get() = container.deviceHelper.model

    override val originalDownloadDate: Date
        get() = container.deviceHelper.appInstallDateValue

    override val locale: Locale
        get() = container.context.primaryLocale()

    override val userId: String
        get() = container.identityManager.userId

    override val packageName: String
        get() = container.context.packageName

    /**
     * The override may be null; WebManagementUrlResolver.resolve decides which of the two values
     * is used.
     */
    override val webManagementUrl: String
        get() = WebManagementUrlResolver.resolve(
            webManagementOverride,
            container.restoreUrl(),
        )

    /**
     * Recomputed through makeIsSandbox on every read, never cached here.
     */
    override val isSandbox: Boolean
        get() = container.makeIsSandbox()
}
