package unnamed

/** The settings screen's texts, loaded together from the resources. */
data class SettingsStrings(
    val titleText: String,
    val paywallText: String,
    val label: String,
)
