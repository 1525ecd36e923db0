/*
 * Picks the display text for resolved paths, survey options and survey titles. An explicit
 * configured title always wins; otherwise a localized string from CustomerCenterStrings or a raw
 * value is used.
 */
package com.dornetia.sdk.customercenter

internal object CustomerCenterPathTitles {
    fun title(
        resolved: ResolvedPath,
        strings: CustomerCenterStrings,
    ): String {
        resolved.path.title?.let { return it }

        // URL paths show the host, or the whole URL when no host is found; custom paths show their
        // identifier.
        return when (val type = resolved.path.type) {
            CustomerCenterConfiguration.PathType.Restore ->
                strings.string("customer_center_path_restore")

            CustomerCenterConfiguration.PathType.ManageSubscription ->
                if (resolved.destination.isWebManagement) {
                    strings.string("customer_center_path_manage_subscription_web")
                } else {
                    strings.string("customer_center_path_manage_subscription")
                }

            is CustomerCenterConfiguration.PathType.Refund ->
                strings.string("customer_center_path_refund")

            is CustomerCenterConfiguration.PathType.ChangePlan ->
                strings.string("customer_center_path_change_plan")

            CustomerCenterConfiguration.PathType.ContactSupport ->
                strings.string("customer_center_path_contact_support")

            is CustomerCenterConfiguration.PathType.Url ->
                CustomerCenterUrls.host(type.url) ?: type.url

            is CustomerCenterConfiguration.PathType.Custom -> type.identifier
        }
    }

    /**
     * Only three known option ids have localized defaults; any other id is shown as-is.
     */
    fun optionTitle(
        option: CustomerCenterConfiguration.FeedbackSurvey.Option,
        strings: CustomerCenterStrings,
    ): String =
        option.title ?: when (option.id) {
            "too_expensive" -> strings.string("customer_center_survey_too_expensive")
            "bought_by_mistake" -> strings.string("customer_center_survey_bought_by_mistake")
            "dont_use" -> strings.string("customer_center_survey_dont_use")
            else -> option.id
        }

    /**
     * Only manage-subscription paths get a default cancel title; other types fall back to an empty
     * string.
     */
    fun surveyTitle(
        survey: CustomerCenterConfiguration.FeedbackSurvey,
        path: CustomerCenterConfiguration.Path,
        strings: CustomerCenterStrings,
    ): String =
        survey.title
            ?: when (path.type) {
                CustomerCenterConfiguration.PathType.ManageSubscription ->
                    strings.string("customer_center_survey_cancel_title")

                else -> ""
            }
}
