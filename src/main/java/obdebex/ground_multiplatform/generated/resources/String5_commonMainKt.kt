/*
 * Maps one hundred string keys to Compose resource descriptors, each pointing at a byte range
 * inside one shared .cvr file. Every key has a private Lazy holder that builds its StringResource
 * on first read. It also has an internal extension property on Res.string whose getter returns
 * that holder's value, so repeated reads yield one instance. The collector function at the end
 * reads each property in turn and puts the result into a caller-supplied map under its key, which
 * forces every holder to build. Nothing here opens the .cvr file: the code only records the path,
 * offset and size that the resource library later reads.
 */
package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Holder for notification_settings_v1_the_last_24. Kotlin's lazy with no mode argument is
 * synchronized, so concurrent first reads still build a single StringResource, and every later
 * read returns that same object. The holder is private to this file, so code elsewhere can only
 * reach the descriptor through the extension property below. The opt-in lets this declaration use
 * InternalResourceApi declarations without passing the opt-in requirement on to its own users.
 */
@OptIn(InternalResourceApi::class)
private val notificationSettingsV1TheLast24Lazy: Lazy<StringResource> = lazy {
      // The first argument is the key with a string: prefix and the second is the bare key. The
      // set holds exactly one ResourceItem, and its qualifier set is empty, so no language- or
      // theme-specific alternative exists for this key. The two numbers are the byte offset and
      // size within the .cvr file: 60 bytes from 40925 span bytes 40925 through 40984.
      StringResource("string:notification_settings_v1_the_last_24", "notification_settings_v1_the_last_24", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 40925, 60),
      ))
    }

/**
 * Declaring this as an extension property lets callers write
 * Res.string.notification_settings_v1_the_last_24. The getter has no backing field and forwards to
 * the private holder, so the first read anywhere in the module triggers construction.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.notification_settings_v1_the_last_24: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationSettingsV1TheLast24Lazy.value

/**
 * This key is declared after the key it extends, yet its range comes first in the .cvr file. 40752
 * + 172 = 40924, one byte short of the 40925 where notification_settings_v1_the_last_24 starts.
 * Declaration order here therefore says nothing about byte order.
 */
@OptIn(InternalResourceApi::class)
private val notificationSettingsV1TheLast24DescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:notification_settings_v1_the_last_24_description", "notification_settings_v1_the_last_24_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 40752, 172),
      ))
    }

/**
 * The internal modifier limits this property to the module, while the private holder above stays
 * confined to this file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.notification_settings_v1_the_last_24_description: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationSettingsV1TheLast24DescriptionLazy.value

/**
 * Covers 43 bytes, 41062 through 41104. The preceding range, clear_all_description, ends at 40986
 * + 75 - 1 = 41060, leaving one byte before this one. The same one-byte spacing runs between every
 * consecutive pair of ranges in this file, from 40752 up to 48482.
 */
@OptIn(InternalResourceApi::class)
private val notificationsClearAllLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_clear_all", "notifications_clear_all", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 41062, 43),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_clear_all: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsClearAllLazy.value

/**
 * Covers 75 bytes, 40986 through 41060. It begins one byte past the_last_24's last byte, 40984,
 * and precedes notifications_clear_all even though it is declared after it.
 */
@OptIn(InternalResourceApi::class)
private val notificationsClearAllDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_clear_all_description", "notifications_clear_all_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 40986, 75),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_clear_all_description: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsClearAllDescriptionLazy.value

/**
 * Covers 36 bytes, 41106 through 41141. Because the ranges sit one byte apart, an offset or size
 * that drifts from the built .cvr file by even a few bytes would pull in part of a neighbouring
 * entry.
 */
@OptIn(InternalResourceApi::class)
private val notificationsDeleteLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_delete", "notifications_delete", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 41106, 36),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_delete: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsDeleteLazy.value

/**
 * Covers 141 bytes, 41404 through 41544. Of the three keys sharing the notifications_description
 * prefix, this shortest one has the highest offset: it follows bottom_dialog, which ends at 41260
 * + 143 - 1 = 41402.
 */
@OptIn(InternalResourceApi::class)
private val notificationsDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_description", "notifications_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 41404, 141),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_description: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsDescriptionLazy.value

/**
 * Covers 143 bytes, 41260 through 41402. The range sits between bottom_dialog_settings, which ends
 * at 41258, and notifications_description, which starts at 41404.
 */
@OptIn(InternalResourceApi::class)
private val notificationsDescriptionBottomDialogLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_description_bottom_dialog", "notifications_description_bottom_dialog", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 41260, 143),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_description_bottom_dialog: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsDescriptionBottomDialogLazy.value

/**
 * Covers 116 bytes, 41143 through 41258. It starts right after notifications_delete's last byte,
 * 41141, plus the usual one-byte step.
 */
@OptIn(InternalResourceApi::class)
private val notificationsDescriptionBottomDialogSettingsLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_description_bottom_dialog_settings", "notifications_description_bottom_dialog_settings", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 41143, 116),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_description_bottom_dialog_settings: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsDescriptionBottomDialogSettingsLazy.value

/**
 * Covers 97 bytes, 41546 through 41642. It follows notifications_description, 41404 + 141 = 41545,
 * with the one-byte step.
 */
@OptIn(InternalResourceApi::class)
private val notificationsEmptyTitleLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_empty_title", "notifications_empty_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 41546, 97),
      ))
    }

/**
 * After the first call, each read of this property costs only the holder's initialized check. Only
 * the descriptor is kept; no text is stored by this code.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_empty_title: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsEmptyTitleLazy.value

/**
 * Covers 58 bytes, 41644 through 41701.
 */
@OptIn(InternalResourceApi::class)
private val notificationsMenuLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_menu", "notifications_menu", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 41644, 58),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_menu: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsMenuLazy.value

/**
 * Covers 61 bytes, 41703 through 41763. Declaration order and byte order agree from
 * notifications_empty_title through notifications_share, because none of these keys extends
 * another.
 */
@OptIn(InternalResourceApi::class)
private val notificationsOlderTitleLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_older_title", "notifications_older_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 41703, 61),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_older_title: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsOlderTitleLazy.value

/**
 * Covers 58 bytes, 41765 through 41822. That is the same size as notifications_menu, but the range
 * is separate.
 */
@OptIn(InternalResourceApi::class)
private val notificationsSettingsLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_settings", "notifications_settings", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 41765, 58),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_settings: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsSettingsLazy.value

/**
 * Covers 35 bytes, 41824 through 41858. The next range in the file belongs to
 * notifications_v1_aware_description at 41860, not to notifications_v1_aware.
 */
@OptIn(InternalResourceApi::class)
private val notificationsShareLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_share", "notifications_share", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 41824, 35),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_share: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsShareLazy.value

/**
 * Covers 38 bytes, 41971 through 42008. As with each v1 pair here, the _description entry (41860 +
 * 110 = 41970) is placed just before it in the file.
 */
@OptIn(InternalResourceApi::class)
private val notificationsV1AwareLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_v1_aware", "notifications_v1_aware", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 41971, 38),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_v1_aware: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsV1AwareLazy.value

/**
 * Covers 110 bytes, 41860 through 41969, which places it ahead of the shorter key
 * notifications_v1_aware that it extends.
 */
@OptIn(InternalResourceApi::class)
private val notificationsV1AwareDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_v1_aware_description", "notifications_v1_aware_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 41860, 110),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_v1_aware_description: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsV1AwareDescriptionLazy.value

/**
 * Covers 128 bytes, 42010 through 42137. This key extends no other key in this file, so it sits in
 * plain declaration order after notifications_v1_aware.
 */
@OptIn(InternalResourceApi::class)
private val notificationsV1DescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_v1_description", "notifications_v1_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 42010, 128),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_v1_description: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsV1DescriptionLazy.value

/**
 * Covers 65 bytes, 42265 through 42329. The range follows its own description entry, which ends at
 * 42139 + 125 - 1 = 42263.
 */
@OptIn(InternalResourceApi::class)
private val notificationsV1FullyUpToDateLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_v1_fully_up_to_date", "notifications_v1_fully_up_to_date", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 42265, 65),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_v1_fully_up_to_date: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsV1FullyUpToDateLazy.value

/**
 * Covers 125 bytes, 42139 through 42263. It starts one byte past notifications_v1_description's
 * end at 42137.
 */
@OptIn(InternalResourceApi::class)
private val notificationsV1FullyUpToDateDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_v1_fully_up_to_date_description", "notifications_v1_fully_up_to_date_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 42139, 125),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_v1_fully_up_to_date_description: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsV1FullyUpToDateDescriptionLazy.value

/**
 * Covers 60 bytes, 42428 through 42487. It comes after key_issues_only_description, which ends at
 * 42331 + 96 - 1 = 42426.
 */
@OptIn(InternalResourceApi::class)
private val notificationsV1KeyIssuesOnlyLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_v1_key_issues_only", "notifications_v1_key_issues_only", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 42428, 60),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_v1_key_issues_only: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsV1KeyIssuesOnlyLazy.value

/**
 * Covers 96 bytes, 42331 through 42426. The range sits between fully_up_to_date, which ends at
 * 42329, and key_issues_only, which starts at 42428.
 */
@OptIn(InternalResourceApi::class)
private val notificationsV1KeyIssuesOnlyDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_v1_key_issues_only_description", "notifications_v1_key_issues_only_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 42331, 96),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_v1_key_issues_only_description: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsV1KeyIssuesOnlyDescriptionLazy.value

/**
 * Covers 74 bytes, 42489 through 42562.
 */
@OptIn(InternalResourceApi::class)
private val notificationsV1TitleLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_v1_title", "notifications_v1_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 42489, 74),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_v1_title: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsV1TitleLazy.value

/**
 * Covers 47 bytes, 42564 through 42610, the last of the notification keys in this file.
 */
@OptIn(InternalResourceApi::class)
private val notificationsV1TurnedOffLazy: Lazy<StringResource> = lazy {
      StringResource("string:notifications_v1_turned_off", "notifications_v1_turned_off", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 42564, 47),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_v1_turned_off: StringResource
  @OptIn(InternalResourceApi::class) get() = notificationsV1TurnedOffLazy.value

/**
 * Covers 208 bytes, 42612 through 42819, one of the larger entries here. The size is counted in
 * bytes of the .cvr file.
 */
@OptIn(InternalResourceApi::class)
private val offerBottomDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:offer_bottom_description", "offer_bottom_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 42612, 208),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.offer_bottom_description: StringResource
  @OptIn(InternalResourceApi::class) get() = offerBottomDescriptionLazy.value

/**
 * Covers 69 bytes, 42821 through 42889. offer_bottom_description and offer_top_description share
 * only the offer_ prefix, so their byte order matches their declaration order.
 */
@OptIn(InternalResourceApi::class)
private val offerTopDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:offer_top_description", "offer_top_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 42821, 69),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.offer_top_description: StringResource
  @OptIn(InternalResourceApi::class) get() = offerTopDescriptionLazy.value

/**
 * Covers 66 bytes, 42891 through 42956. The six onboarding_continue_with keys that follow occupy
 * back-to-back ranges in declaration order, from 42891 to 43315.
 */
@OptIn(InternalResourceApi::class)
private val onboardingContinueWithAppleLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_continue_with_apple", "onboarding_continue_with_apple", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 42891, 66),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_continue_with_apple: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingContinueWithAppleLazy.value

/**
 * Covers 66 bytes, 42958 through 43023, the same size as the previous entry at a different offset.
 */
@OptIn(InternalResourceApi::class)
private val onboardingContinueWithEmailLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_continue_with_email", "onboarding_continue_with_email", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 42958, 66),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_continue_with_email: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingContinueWithEmailLazy.value

/**
 * Covers 73 bytes, 43025 through 43097.
 */
@OptIn(InternalResourceApi::class)
private val onboardingContinueWithFacebookLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_continue_with_facebook", "onboarding_continue_with_facebook", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 43025, 73),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_continue_with_facebook: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingContinueWithFacebookLazy.value

/**
 * Covers 67 bytes, 43099 through 43165.
 */
@OptIn(InternalResourceApi::class)
private val onboardingContinueWithGoogleLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_continue_with_google", "onboarding_continue_with_google", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 43099, 67),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_continue_with_google: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingContinueWithGoogleLazy.value

/**
 * Covers 80 bytes, 43167 through 43246.
 */
@OptIn(InternalResourceApi::class)
private val onboardingContinueWithInstitutionLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_continue_with_institution", "onboarding_continue_with_institution", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 43167, 80),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_continue_with_institution: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingContinueWithInstitutionLazy.value

/**
 * Covers 68 bytes, 43248 through 43315.
 */
@OptIn(InternalResourceApi::class)
private val onboardingContinueWithTwitterLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_continue_with_twitter", "onboarding_continue_with_twitter", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 43248, 68),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_continue_with_twitter: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingContinueWithTwitterLazy.value

/**
 * Covers 76 bytes, 43317 through 43392.
 */
@OptIn(InternalResourceApi::class)
private val onboardingFindInstitutionTextLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_find_institution_text", "onboarding_find_institution_text", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 43317, 76),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_find_institution_text: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingFindInstitutionTextLazy.value

/**
 * Covers 70 bytes, 43394 through 43463. The next range, at 43465, belongs to
 * onboarding_magic_link_body_prefix rather than to the body key declared right after this one.
 */
@OptIn(InternalResourceApi::class)
private val onboardingLoginProvidersLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_login_providers", "onboarding_login_providers", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 43394, 70),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_login_providers: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingLoginProvidersLazy.value

/**
 * Covers 150 bytes, 43657 through 43806. Both longer keys that extend this one come first in the
 * file: body_prefix at 43465 and body_suffix at 43547. This key's range starts one byte after
 * body_suffix ends at 43655.
 */
@OptIn(InternalResourceApi::class)
private val onboardingMagicLinkBodyLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_magic_link_body", "onboarding_magic_link_body", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 43657, 150),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_magic_link_body: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingMagicLinkBodyLazy.value

/**
 * Covers 81 bytes, 43465 through 43545. This descriptor and the body_suffix one are separate
 * resources, so any code combining them has to read each property on its own.
 */
@OptIn(InternalResourceApi::class)
private val onboardingMagicLinkBodyPrefixLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_magic_link_body_prefix", "onboarding_magic_link_body_prefix", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 43465, 81),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_magic_link_body_prefix: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingMagicLinkBodyPrefixLazy.value

/**
 * Covers 109 bytes, 43547 through 43655. It is placed between body_prefix and body in the file.
 */
@OptIn(InternalResourceApi::class)
private val onboardingMagicLinkBodySuffixLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_magic_link_body_suffix", "onboarding_magic_link_body_suffix", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 43547, 109),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_magic_link_body_suffix: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingMagicLinkBodySuffixLazy.value

/**
 * Covers 187 bytes, 43808 through 43994.
 */
@OptIn(InternalResourceApi::class)
private val onboardingMagicLinkErrorLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_magic_link_error", "onboarding_magic_link_error", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 43808, 187),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_magic_link_error: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingMagicLinkErrorLazy.value

/**
 * Covers 44 bytes, 44068 through 44111. It follows resend_prompt, which ends at 43996 + 71 - 1 =
 * 44066, because the longer key comes first.
 */
@OptIn(InternalResourceApi::class)
private val onboardingMagicLinkResendLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_magic_link_resend", "onboarding_magic_link_resend", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 44068, 44),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_magic_link_resend: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingMagicLinkResendLazy.value

/**
 * Covers 71 bytes, 43996 through 44066. It starts one byte past onboarding_magic_link_error's end
 * at 43994.
 */
@OptIn(InternalResourceApi::class)
private val onboardingMagicLinkResendPromptLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_magic_link_resend_prompt", "onboarding_magic_link_resend_prompt", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 43996, 71),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_magic_link_resend_prompt: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingMagicLinkResendPromptLazy.value

/**
 * Covers 94 bytes, 44113 through 44206.
 */
@OptIn(InternalResourceApi::class)
private val onboardingMagicLinkSentLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_magic_link_sent", "onboarding_magic_link_sent", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 44113, 94),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_magic_link_sent: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingMagicLinkSentLazy.value

/**
 * Covers 59 bytes, 44208 through 44266, the last of the onboarding_magic_link group.
 */
@OptIn(InternalResourceApi::class)
private val onboardingMagicLinkTitleLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_magic_link_title", "onboarding_magic_link_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 44208, 59),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_magic_link_title: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingMagicLinkTitleLazy.value

/**
 * Covers 68 bytes, 44268 through 44335.
 */
@OptIn(InternalResourceApi::class)
private val onboardingOfferInvalidLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_offer_invalid", "onboarding_offer_invalid", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 44268, 68),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_offer_invalid: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingOfferInvalidLazy.value

/**
 * Covers 63 bytes, 44337 through 44399.
 */
@OptIn(InternalResourceApi::class)
private val onboardingPersonalizeFeedLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_personalize_feed", "onboarding_personalize_feed", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 44337, 63),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_personalize_feed: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingPersonalizeFeedLazy.value

/**
 * Covers 83 bytes, 44401 through 44483. The three onboarding_referral keys do not extend one
 * another, so their ranges follow declaration order.
 */
@OptIn(InternalResourceApi::class)
private val onboardingReferralCheckedLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_referral_checked", "onboarding_referral_checked", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 44401, 83),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_referral_checked: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingReferralCheckedLazy.value

/**
 * Covers 72 bytes, 44485 through 44556.
 */
@OptIn(InternalResourceApi::class)
private val onboardingReferralCodeEnteredLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_referral_code_entered", "onboarding_referral_code_entered", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 44485, 72),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_referral_code_entered: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingReferralCodeEnteredLazy.value

/**
 * Covers 67 bytes, 44558 through 44624.
 */
@OptIn(InternalResourceApi::class)
private val onboardingReferralInvalidLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_referral_invalid", "onboarding_referral_invalid", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 44558, 67),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_referral_invalid: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingReferralInvalidLazy.value

/**
 * Covers 85 bytes, 44626 through 44710.
 */
@OptIn(InternalResourceApi::class)
private val onboardingRequestFailedLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_request_failed", "onboarding_request_failed", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 44626, 85),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_request_failed: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingRequestFailedLazy.value

/**
 * Covers 89 bytes, 44712 through 44800.
 */
@OptIn(InternalResourceApi::class)
private val onboardingSelectPersonalizedTopicsLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_select_personalized_topics", "onboarding_select_personalized_topics", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 44712, 89),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_select_personalized_topics: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingSelectPersonalizedTopicsLazy.value

/**
 * Covers 70 bytes, 44802 through 44871.
 */
@OptIn(InternalResourceApi::class)
private val onboardingSignInDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_sign_in_description", "onboarding_sign_in_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 44802, 70),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_sign_in_description: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingSignInDescriptionLazy.value

/**
 * Covers 92 bytes, 44873 through 44964.
 */
@OptIn(InternalResourceApi::class)
private val onboardingSignInOrCreateAccountLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_sign_in_or_create_account", "onboarding_sign_in_or_create_account", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 44873, 92),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_sign_in_or_create_account: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingSignInOrCreateAccountLazy.value

/**
 * Covers 70 bytes, 44966 through 45035, the last onboarding key in this file.
 */
@OptIn(InternalResourceApi::class)
private val onboardingSignUpDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:onboarding_sign_up_description", "onboarding_sign_up_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 44966, 70),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.onboarding_sign_up_description: StringResource
  @OptIn(InternalResourceApi::class) get() = onboardingSignUpDescriptionLazy.value

/**
 * Covers 50 bytes, 45037 through 45086. The next range, at 45088, belongs to open_collection_feed,
 * not to open.
 */
@OptIn(InternalResourceApi::class)
private val onlyBreakingNewsLazy: Lazy<StringResource> = lazy {
      StringResource("string:only_breaking_news", "only_breaking_news", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 45037, 50),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.only_breaking_news: StringResource
  @OptIn(InternalResourceApi::class) get() = onlyBreakingNewsLazy.value

/**
 * Covers 20 bytes, 45219 through 45238, the smallest range here. Three longer open keys precede it
 * in the file, so it starts one byte after open_feed's end at 45217. The key open is a soft
 * keyword in Kotlin, which is why it works as an identifier for the property below.
 */
@OptIn(InternalResourceApi::class)
private val openLazy: Lazy<StringResource> = lazy {
      StringResource("string:open", "open", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 45219, 20),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.open: StringResource
  @OptIn(InternalResourceApi::class) get() = openLazy.value

/**
 * Covers 56 bytes, 45088 through 45143.
 */
@OptIn(InternalResourceApi::class)
private val openCollectionFeedLazy: Lazy<StringResource> = lazy {
      StringResource("string:open_collection_feed", "open_collection_feed", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 45088, 56),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.open_collection_feed: StringResource
  @OptIn(InternalResourceApi::class) get() = openCollectionFeedLazy.value

/**
 * Covers 37 bytes, 45181 through 45217. open_feed_short extends this key, so it comes first,
 * ending at 45145 + 35 - 1 = 45179.
 */
@OptIn(InternalResourceApi::class)
private val openFeedLazy: Lazy<StringResource> = lazy {
      StringResource("string:open_feed", "open_feed", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 45181, 37),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.open_feed: StringResource
  @OptIn(InternalResourceApi::class) get() = openFeedLazy.value

/**
 * Covers 35 bytes, 45145 through 45179.
 */
@OptIn(InternalResourceApi::class)
private val openFeedShortLazy: Lazy<StringResource> = lazy {
      StringResource("string:open_feed_short", "open_feed_short", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 45145, 35),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.open_feed_short: StringResource
  @OptIn(InternalResourceApi::class) get() = openFeedShortLazy.value

/**
 * Covers 165 bytes, 45240 through 45404. It starts one byte past open's end at 45238.
 */
@OptIn(InternalResourceApi::class)
private val organizeTextLazy: Lazy<StringResource> = lazy {
      StringResource("string:organize_text", "organize_text", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 45240, 165),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.organize_text: StringResource
  @OptIn(InternalResourceApi::class) get() = organizeTextLazy.value

/**
 * Covers 54 bytes, 45406 through 45459.
 */
@OptIn(InternalResourceApi::class)
private val organizeTitleLazy: Lazy<StringResource> = lazy {
      StringResource("string:organize_title", "organize_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 45406, 54),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.organize_title: StringResource
  @OptIn(InternalResourceApi::class) get() = organizeTitleLazy.value

/**
 * Covers 21 bytes, 45461 through 45481. The next range, at 45483, belongs to ownership_blocked.
 */
@OptIn(InternalResourceApi::class)
private val otherLazy: Lazy<StringResource> = lazy {
      StringResource("string:other", "other", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 45461, 21),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.other: StringResource
  @OptIn(InternalResourceApi::class) get() = otherLazy.value

/**
 * Covers 33 bytes, 46445 through 46477. All eight longer ownership_ keys precede it, so it starts
 * right after ownership_title ends at 46443.
 */
@OptIn(InternalResourceApi::class)
private val ownershipLazy: Lazy<StringResource> = lazy {
      StringResource("string:ownership", "ownership", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 46445, 33),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.ownership: StringResource
  @OptIn(InternalResourceApi::class) get() = ownershipLazy.value

/**
 * Covers 37 bytes, 45483 through 45519. This is the first of the ownership_ entries, which run
 * back to back from here up to 46443.
 */
@OptIn(InternalResourceApi::class)
private val ownershipBlockedLazy: Lazy<StringResource> = lazy {
      StringResource("string:ownership_blocked", "ownership_blocked", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 45483, 37),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.ownership_blocked: StringResource
  @OptIn(InternalResourceApi::class) get() = ownershipBlockedLazy.value

/**
 * Covers 36 bytes, 45521 through 45556.
 */
@OptIn(InternalResourceApi::class)
private val ownershipButtonLazy: Lazy<StringResource> = lazy {
      StringResource("string:ownership_button", "ownership_button", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 45521, 36),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.ownership_button: StringResource
  @OptIn(InternalResourceApi::class) get() = ownershipButtonLazy.value

/**
 * Covers 56 bytes, 45558 through 45613.
 */
@OptIn(InternalResourceApi::class)
private val ownershipCategoriesLazy: Lazy<StringResource> = lazy {
      StringResource("string:ownership_categories", "ownership_categories", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 45558, 56),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.ownership_categories: StringResource
  @OptIn(InternalResourceApi::class) get() = ownershipCategoriesLazy.value

/**
 * Covers 319 bytes, 45615 through 45933, the second largest range in this file.
 */
@OptIn(InternalResourceApi::class)
private val ownershipInfoTextLazy: Lazy<StringResource> = lazy {
      StringResource("string:ownership_info_text", "ownership_info_text", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 45615, 319),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.ownership_info_text: StringResource
  @OptIn(InternalResourceApi::class) get() = ownershipInfoTextLazy.value

/**
 * Covers 84 bytes, 45935 through 46018.
 */
@OptIn(InternalResourceApi::class)
private val ownershipInfoTitleLazy: Lazy<StringResource> = lazy {
      StringResource("string:ownership_info_title", "ownership_info_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 45935, 84),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.ownership_info_title: StringResource
  @OptIn(InternalResourceApi::class) get() = ownershipInfoTitleLazy.value

/**
 * Covers 53 bytes, 46020 through 46072.
 */
@OptIn(InternalResourceApi::class)
private val ownershipRatingsLazy: Lazy<StringResource> = lazy {
      StringResource("string:ownership_ratings", "ownership_ratings", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 46020, 53),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.ownership_ratings: StringResource
  @OptIn(InternalResourceApi::class) get() = ownershipRatingsLazy.value

/**
 * Covers 326 bytes, 46074 through 46399, the largest range in this file.
 */
@OptIn(InternalResourceApi::class)
private val ownershipTextLazy: Lazy<StringResource> = lazy {
      StringResource("string:ownership_text", "ownership_text", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 46074, 326),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.ownership_text: StringResource
  @OptIn(InternalResourceApi::class) get() = ownershipTextLazy.value

/**
 * Covers 43 bytes, 46401 through 46443, directly before the bare ownership key's range.
 */
@OptIn(InternalResourceApi::class)
private val ownershipTitleLazy: Lazy<StringResource> = lazy {
      StringResource("string:ownership_title", "ownership_title", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 46401, 43),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.ownership_title: StringResource
  @OptIn(InternalResourceApi::class) get() = ownershipTitleLazy.value

/**
 * Covers 28 bytes, 46580 through 46607. password_empty and password_mismatch come before it, the
 * latter ending at 46526 + 53 - 1 = 46578.
 */
@OptIn(InternalResourceApi::class)
private val passwordLazy: Lazy<StringResource> = lazy {
      StringResource("string:password", "password", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 46580, 28),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.password: StringResource
  @OptIn(InternalResourceApi::class) get() = passwordLazy.value

/**
 * Covers 46 bytes, 46479 through 46524. It starts one byte past ownership's end at 46477.
 */
@OptIn(InternalResourceApi::class)
private val passwordEmptyLazy: Lazy<StringResource> = lazy {
      StringResource("string:password_empty", "password_empty", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 46479, 46),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.password_empty: StringResource
  @OptIn(InternalResourceApi::class) get() = passwordEmptyLazy.value

/**
 * Covers 53 bytes, 46526 through 46578.
 */
@OptIn(InternalResourceApi::class)
private val passwordMismatchLazy: Lazy<StringResource> = lazy {
      StringResource("string:password_mismatch", "password_mismatch", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 46526, 53),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.password_mismatch: StringResource
  @OptIn(InternalResourceApi::class) get() = passwordMismatchLazy.value

/**
 * Covers 73 bytes, 46609 through 46681.
 */
@OptIn(InternalResourceApi::class)
private val paymentReceivedConfirmationLazy: Lazy<StringResource> = lazy {
      StringResource("string:payment_received_confirmation", "payment_received_confirmation", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 46609, 73),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.payment_received_confirmation: StringResource
  @OptIn(InternalResourceApi::class) get() = paymentReceivedConfirmationLazy.value

/**
 * Covers 27 bytes, 46683 through 46709.
 */
@OptIn(InternalResourceApi::class)
private val paywallLazy: Lazy<StringResource> = lazy {
      StringResource("string:paywall", "paywall", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 46683, 27),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.paywall: StringResource
  @OptIn(InternalResourceApi::class) get() = paywallLazy.value

/**
 * Only the quoted key and the extension name decide how this resource is found. Both keep the
 * permisssion spelling, so lookups by key string must use it exactly, while the private holder's
 * own name plays no part. It covers 107 bytes, 46711 through 46817.
 */
@OptIn(InternalResourceApi::class)
private val permissionPleaseEnableNotificationsLazy: Lazy<StringResource> = lazy {
      StringResource("string:permisssion_please_enable_notifications", "permisssion_please_enable_notifications", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 46711, 107),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.permisssion_please_enable_notifications: StringResource
  @OptIn(InternalResourceApi::class) get() = permissionPleaseEnableNotificationsLazy.value

/**
 * Covers 45 bytes, 46864 through 46908. personal_feed_action extends this key and comes first,
 * ending at 46862.
 */
@OptIn(InternalResourceApi::class)
private val personalFeedLazy: Lazy<StringResource> = lazy {
      StringResource("string:personal_feed", "personal_feed", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 46864, 45),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.personal_feed: StringResource
  @OptIn(InternalResourceApi::class) get() = personalFeedLazy.value

/**
 * Covers 44 bytes, 46819 through 46862. It starts one byte past the permisssion entry's end at
 * 46817.
 */
@OptIn(InternalResourceApi::class)
private val personalFeedActionLazy: Lazy<StringResource> = lazy {
      StringResource("string:personal_feed_action", "personal_feed_action", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 46819, 44),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.personal_feed_action: StringResource
  @OptIn(InternalResourceApi::class) get() = personalFeedActionLazy.value

/**
 * Covers 43 bytes, 46910 through 46952.
 */
@OptIn(InternalResourceApi::class)
private val perspectiveStoriesLazy: Lazy<StringResource> = lazy {
      StringResource("string:perspective_stories", "perspective_stories", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 46910, 43),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.perspective_stories: StringResource
  @OptIn(InternalResourceApi::class) get() = perspectiveStoriesLazy.value

/**
 * Covers 52 bytes, 46954 through 47005.
 */
@OptIn(InternalResourceApi::class)
private val pinInterestLazy: Lazy<StringResource> = lazy {
      StringResource("string:pin_interest", "pin_interest", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 46954, 52),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pin_interest: StringResource
  @OptIn(InternalResourceApi::class) get() = pinInterestLazy.value

/**
 * Covers 32 bytes, 47108 through 47139. Both plan_credit and plan_institution precede it, the
 * latter ending at 47051 + 56 - 1 = 47106.
 */
@OptIn(InternalResourceApi::class)
private val planLazy: Lazy<StringResource> = lazy {
      StringResource("string:plan", "plan", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 47108, 32),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan: StringResource
  @OptIn(InternalResourceApi::class) get() = planLazy.value

/**
 * Covers 43 bytes, 47007 through 47049. It follows pin_interest's end at 47005.
 */
@OptIn(InternalResourceApi::class)
private val planCreditLazy: Lazy<StringResource> = lazy {
      StringResource("string:plan_credit", "plan_credit", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 47007, 43),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_credit: StringResource
  @OptIn(InternalResourceApi::class) get() = planCreditLazy.value

/**
 * Covers 56 bytes, 47051 through 47106.
 */
@OptIn(InternalResourceApi::class)
private val planInstitutionLazy: Lazy<StringResource> = lazy {
      StringResource("string:plan_institution", "plan_institution", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 47051, 56),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_institution: StringResource
  @OptIn(InternalResourceApi::class) get() = planInstitutionLazy.value

/**
 * Covers 95 bytes, 47141 through 47235. The two please_restart keys are distinct resources with
 * separate ranges, and neither key extends the other.
 */
@OptIn(InternalResourceApi::class)
private val pleaseRestartAppOrTryLaterLazy: Lazy<StringResource> = lazy {
      StringResource("string:please_restart_app_or_try_later", "please_restart_app_or_try_later", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 47141, 95),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.please_restart_app_or_try_later: StringResource
  @OptIn(InternalResourceApi::class) get() = pleaseRestartAppOrTryLaterLazy.value

/**
 * Covers 160 bytes, 47237 through 47396.
 */
@OptIn(InternalResourceApi::class)
private val pleaseRestartTryLaterLazy: Lazy<StringResource> = lazy {
      StringResource("string:please_restart_try_later", "please_restart_try_later", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 47237, 160),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.please_restart_try_later: StringResource
  @OptIn(InternalResourceApi::class) get() = pleaseRestartTryLaterLazy.value

/**
 * Covers 27 bytes, 47398 through 47424.
 */
@OptIn(InternalResourceApi::class)
private val podcastLazy: Lazy<StringResource> = lazy {
      StringResource("string:podcast", "podcast", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 47398, 27),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.podcast: StringResource
  @OptIn(InternalResourceApi::class) get() = podcastLazy.value

/**
 * Covers 114 bytes, 47426 through 47539.
 */
@OptIn(InternalResourceApi::class)
private val premiumFeatureUnlockDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:premium_feature_unlock_description", "premium_feature_unlock_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 47426, 114),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.premium_feature_unlock_description: StringResource
  @OptIn(InternalResourceApi::class) get() = premiumFeatureUnlockDescriptionLazy.value

/**
 * Covers 56 bytes, 47541 through 47596.
 */
@OptIn(InternalResourceApi::class)
private val premiumSubscriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:premium_subscription", "premium_subscription", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 47541, 56),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.premium_subscription: StringResource
  @OptIn(InternalResourceApi::class) get() = premiumSubscriptionLazy.value

/**
 * Covers 41 bytes, 47598 through 47638. The four price_ keys share only that prefix, so their
 * ranges follow declaration order up to 47791.
 */
@OptIn(InternalResourceApi::class)
private val priceMonthlyLazy: Lazy<StringResource> = lazy {
      StringResource("string:price_monthly", "price_monthly", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 47598, 41),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.price_monthly: StringResource
  @OptIn(InternalResourceApi::class) get() = priceMonthlyLazy.value

/**
 * Covers 36 bytes, 47640 through 47675.
 */
@OptIn(InternalResourceApi::class)
private val priceOldYearlyLazy: Lazy<StringResource> = lazy {
      StringResource("string:price_old_yearly", "price_old_yearly", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 47640, 36),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.price_old_yearly: StringResource
  @OptIn(InternalResourceApi::class) get() = priceOldYearlyLazy.value

/**
 * Covers 38 bytes, 47677 through 47714.
 */
@OptIn(InternalResourceApi::class)
private val priceTrialYearlyLazy: Lazy<StringResource> = lazy {
      StringResource("string:price_trial_yearly", "price_trial_yearly", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 47677, 38),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.price_trial_yearly: StringResource
  @OptIn(InternalResourceApi::class) get() = priceTrialYearlyLazy.value

/**
 * Covers 76 bytes, 47716 through 47791.
 */
@OptIn(InternalResourceApi::class)
private val priceYearlyLazy: Lazy<StringResource> = lazy {
      StringResource("string:price_yearly", "price_yearly", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 47716, 76),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.price_yearly: StringResource
  @OptIn(InternalResourceApi::class) get() = priceYearlyLazy.value

/**
 * Covers 42 bytes, 47846 through 47887. privacy_policy_highlight extends this key and comes first,
 * ending at 47793 + 52 - 1 = 47844.
 */
@OptIn(InternalResourceApi::class)
private val privacyPolicyLazy: Lazy<StringResource> = lazy {
      StringResource("string:privacy_policy", "privacy_policy", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 47846, 42),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.privacy_policy: StringResource
  @OptIn(InternalResourceApi::class) get() = privacyPolicyLazy.value

/**
 * Covers 52 bytes, 47793 through 47844. It starts one byte past price_yearly's end at 47791.
 */
@OptIn(InternalResourceApi::class)
private val privacyPolicyHighlightLazy: Lazy<StringResource> = lazy {
      StringResource("string:privacy_policy_highlight", "privacy_policy_highlight", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 47793, 52),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.privacy_policy_highlight: StringResource
  @OptIn(InternalResourceApi::class) get() = privacyPolicyHighlightLazy.value

/**
 * Covers 45 bytes, 47889 through 47933. The nine profile_feed_v1 keys follow declaration order in
 * the file because none of them extends another.
 */
@OptIn(InternalResourceApi::class)
private val profileFeedV1FollowingLazy: Lazy<StringResource> = lazy {
      StringResource("string:profile_feed_v1_following", "profile_feed_v1_following", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 47889, 45),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.profile_feed_v1_following: StringResource
  @OptIn(InternalResourceApi::class) get() = profileFeedV1FollowingLazy.value

/**
 * Covers 51 bytes, 47935 through 47985.
 */
@OptIn(InternalResourceApi::class)
private val profileFeedV1HideTopicsLazy: Lazy<StringResource> = lazy {
      StringResource("string:profile_feed_v1_hide_topics", "profile_feed_v1_hide_topics", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 47935, 51),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.profile_feed_v1_hide_topics: StringResource
  @OptIn(InternalResourceApi::class) get() = profileFeedV1HideTopicsLazy.value

/**
 * Covers 48 bytes, 47987 through 48034.
 */
@OptIn(InternalResourceApi::class)
private val profileFeedV1LogoLazy: Lazy<StringResource> = lazy {
      StringResource("string:profile_feed_v1_logo", "profile_feed_v1_logo", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 47987, 48),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.profile_feed_v1_logo: StringResource
  @OptIn(InternalResourceApi::class) get() = profileFeedV1LogoLazy.value

/**
 * Covers 54 bytes, 48036 through 48089.
 */
@OptIn(InternalResourceApi::class)
private val profileFeedV1NoStoriesLazy: Lazy<StringResource> = lazy {
      StringResource("string:profile_feed_v1_no_stories", "profile_feed_v1_no_stories", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 48036, 54),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.profile_feed_v1_no_stories: StringResource
  @OptIn(InternalResourceApi::class) get() = profileFeedV1NoStoriesLazy.value

/**
 * Covers 123 bytes, 48091 through 48213.
 */
@OptIn(InternalResourceApi::class)
private val profileFeedV1NotificationPermissionDescriptionLazy: Lazy<StringResource> = lazy {
      StringResource("string:profile_feed_v1_notification_permission_description", "profile_feed_v1_notification_permission_description", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 48091, 123),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.profile_feed_v1_notification_permission_description: StringResource
  @OptIn(InternalResourceApi::class) get() = profileFeedV1NotificationPermissionDescriptionLazy.value

/**
 * Covers 67 bytes, 48215 through 48281.
 */
@OptIn(InternalResourceApi::class)
private val profileFeedV1NotificationPermissionTurnOnLazy: Lazy<StringResource> = lazy {
      StringResource("string:profile_feed_v1_notification_permission_turn_on", "profile_feed_v1_notification_permission_turn_on", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 48215, 67),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.profile_feed_v1_notification_permission_turn_on: StringResource
  @OptIn(InternalResourceApi::class) get() = profileFeedV1NotificationPermissionTurnOnLazy.value

/**
 * Covers 73 bytes, 48283 through 48355.
 */
@OptIn(InternalResourceApi::class)
private val profileFeedV1NotificationsOffLazy: Lazy<StringResource> = lazy {
      StringResource("string:profile_feed_v1_notifications_off", "profile_feed_v1_notifications_off", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 48283, 73),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.profile_feed_v1_notifications_off: StringResource
  @OptIn(InternalResourceApi::class) get() = profileFeedV1NotificationsOffLazy.value

/**
 * Covers 68 bytes, 48357 through 48424.
 */
@OptIn(InternalResourceApi::class)
private val profileFeedV1NotificationsOnLazy: Lazy<StringResource> = lazy {
      StringResource("string:profile_feed_v1_notifications_on", "profile_feed_v1_notifications_on", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 48357, 68),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.profile_feed_v1_notifications_on: StringResource
  @OptIn(InternalResourceApi::class) get() = profileFeedV1NotificationsOnLazy.value

/**
 * Covers 57 bytes, 48426 through 48482, the highest range here. Counting from 40752, this file's
 * resources cover 48483 - 40752 = 7731 bytes of the .cvr file, the spacing bytes included.
 */
@OptIn(InternalResourceApi::class)
private val profileFeedV1OpenMenuLazy: Lazy<StringResource> = lazy {
      StringResource("string:profile_feed_v1_open_menu", "profile_feed_v1_open_menu", setOf(
        ResourceItem(setOf(), "composeResources/obdebex.ground_multiplatform.generated.resources/values/strings.commonMain.cvr", 48426, 57),
      ))
    }

/**
 * This is the last descriptor declared in this file. Its getter, like all the others, is what the
 * collector below calls.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.profile_feed_v1_open_menu: StringResource
  @OptIn(InternalResourceApi::class) get() = profileFeedV1OpenMenuLazy.value

// Registers every string resource of this file under its key.
@InternalResourceApi
internal fun _collectCommonMainString5Resources(map: MutableMap<String, StringResource>) {
  // Each put reads an extension property, whose getter forces the matching holder, so a single
  // call builds all 100 descriptors at once. The function carries the InternalResourceApi marker
  // itself, so anyone calling it must opt in in turn. The map keys are the bare keys, matching
  // each StringResource's second argument rather than its prefixed id.
  map.put("notification_settings_v1_the_last_24", Res.string.notification_settings_v1_the_last_24)
  map.put("notification_settings_v1_the_last_24_description", Res.string.notification_settings_v1_the_last_24_description)
  map.put("notifications_clear_all", Res.string.notifications_clear_all)
  map.put("notifications_clear_all_description", Res.string.notifications_clear_all_description)
  map.put("notifications_delete", Res.string.notifications_delete)
  map.put("notifications_description", Res.string.notifications_description)
  map.put("notifications_description_bottom_dialog", Res.string.notifications_description_bottom_dialog)
  map.put("notifications_description_bottom_dialog_settings", Res.string.notifications_description_bottom_dialog_settings)
  map.put("notifications_empty_title", Res.string.notifications_empty_title)
  map.put("notifications_menu", Res.string.notifications_menu)
  map.put("notifications_older_title", Res.string.notifications_older_title)
  map.put("notifications_settings", Res.string.notifications_settings)
  map.put("notifications_share", Res.string.notifications_share)
  map.put("notifications_v1_aware", Res.string.notifications_v1_aware)
  map.put("notifications_v1_aware_description", Res.string.notifications_v1_aware_description)
  map.put("notifications_v1_description", Res.string.notifications_v1_description)
  map.put("notifications_v1_fully_up_to_date", Res.string.notifications_v1_fully_up_to_date)
  map.put("notifications_v1_fully_up_to_date_description", Res.string.notifications_v1_fully_up_to_date_description)
  map.put("notifications_v1_key_issues_only", Res.string.notifications_v1_key_issues_only)
  map.put("notifications_v1_key_issues_only_description", Res.string.notifications_v1_key_issues_only_description)
  map.put("notifications_v1_title", Res.string.notifications_v1_title)
  map.put("notifications_v1_turned_off", Res.string.notifications_v1_turned_off)
  // MutableMap.put replaces any value already stored under the same key, so if the map passed in
  // already holds one of these keys, the descriptor from this file wins.
  map.put("offer_bottom_description", Res.string.offer_bottom_description)
  map.put("offer_top_description", Res.string.offer_top_description)
  map.put("onboarding_continue_with_apple", Res.string.onboarding_continue_with_apple)
  map.put("onboarding_continue_with_email", Res.string.onboarding_continue_with_email)
  map.put("onboarding_continue_with_facebook", Res.string.onboarding_continue_with_facebook)
  map.put("onboarding_continue_with_google", Res.string.onboarding_continue_with_google)
  map.put("onboarding_continue_with_institution", Res.string.onboarding_continue_with_institution)
  map.put("onboarding_continue_with_twitter", Res.string.onboarding_continue_with_twitter)
  map.put("onboarding_find_institution_text", Res.string.onboarding_find_institution_text)
  map.put("onboarding_login_providers", Res.string.onboarding_login_providers)
  map.put("onboarding_magic_link_body", Res.string.onboarding_magic_link_body)
  map.put("onboarding_magic_link_body_prefix", Res.string.onboarding_magic_link_body_prefix)
  map.put("onboarding_magic_link_body_suffix", Res.string.onboarding_magic_link_body_suffix)
  map.put("onboarding_magic_link_error", Res.string.onboarding_magic_link_error)
  map.put("onboarding_magic_link_resend", Res.string.onboarding_magic_link_resend)
  map.put("onboarding_magic_link_resend_prompt", Res.string.onboarding_magic_link_resend_prompt)
  map.put("onboarding_magic_link_sent", Res.string.onboarding_magic_link_sent)
  map.put("onboarding_magic_link_title", Res.string.onboarding_magic_link_title)
  map.put("onboarding_offer_invalid", Res.string.onboarding_offer_invalid)
  map.put("onboarding_personalize_feed", Res.string.onboarding_personalize_feed)
  map.put("onboarding_referral_checked", Res.string.onboarding_referral_checked)
  map.put("onboarding_referral_code_entered", Res.string.onboarding_referral_code_entered)
  map.put("onboarding_referral_invalid", Res.string.onboarding_referral_invalid)
  map.put("onboarding_request_failed", Res.string.onboarding_request_failed)
  map.put("onboarding_select_personalized_topics", Res.string.onboarding_select_personalized_topics)
  map.put("onboarding_sign_in_description", Res.string.onboarding_sign_in_description)
  map.put("onboarding_sign_in_or_create_account", Res.string.onboarding_sign_in_or_create_account)
  map.put("onboarding_sign_up_description", Res.string.onboarding_sign_up_description)
  map.put("only_breaking_news", Res.string.only_breaking_news)
  // The key open is passed as a plain string. Only the property access Res.string.open relies on
  // Kotlin treating open as a soft keyword.
  map.put("open", Res.string.open)
  map.put("open_collection_feed", Res.string.open_collection_feed)
  map.put("open_feed", Res.string.open_feed)
  map.put("open_feed_short", Res.string.open_feed_short)
  map.put("organize_text", Res.string.organize_text)
  map.put("organize_title", Res.string.organize_title)
  map.put("other", Res.string.other)
  map.put("ownership", Res.string.ownership)
  map.put("ownership_blocked", Res.string.ownership_blocked)
  map.put("ownership_button", Res.string.ownership_button)
  map.put("ownership_categories", Res.string.ownership_categories)
  map.put("ownership_info_text", Res.string.ownership_info_text)
  map.put("ownership_info_title", Res.string.ownership_info_title)
  map.put("ownership_ratings", Res.string.ownership_ratings)
  map.put("ownership_text", Res.string.ownership_text)
  map.put("ownership_title", Res.string.ownership_title)
  map.put("password", Res.string.password)
  map.put("password_empty", Res.string.password_empty)
  map.put("password_mismatch", Res.string.password_mismatch)
  map.put("payment_received_confirmation", Res.string.payment_received_confirmation)
  map.put("paywall", Res.string.paywall)
  // The map key here uses the same permisssion spelling as the property, so a lookup through this
  // map with any other spelling finds nothing.
  map.put("permisssion_please_enable_notifications", Res.string.permisssion_please_enable_notifications)
  map.put("personal_feed", Res.string.personal_feed)
  map.put("personal_feed_action", Res.string.personal_feed_action)
  map.put("perspective_stories", Res.string.perspective_stories)
  map.put("pin_interest", Res.string.pin_interest)
  map.put("plan", Res.string.plan)
  map.put("plan_credit", Res.string.plan_credit)
  map.put("plan_institution", Res.string.plan_institution)
  map.put("please_restart_app_or_try_later", Res.string.please_restart_app_or_try_later)
  map.put("please_restart_try_later", Res.string.please_restart_try_later)
  map.put("podcast", Res.string.podcast)
  map.put("premium_feature_unlock_description", Res.string.premium_feature_unlock_description)
  map.put("premium_subscription", Res.string.premium_subscription)
  map.put("price_monthly", Res.string.price_monthly)
  map.put("price_old_yearly", Res.string.price_old_yearly)
  map.put("price_trial_yearly", Res.string.price_trial_yearly)
  map.put("price_yearly", Res.string.price_yearly)
  map.put("privacy_policy", Res.string.privacy_policy)
  map.put("privacy_policy_highlight", Res.string.privacy_policy_highlight)
  map.put("profile_feed_v1_following", Res.string.profile_feed_v1_following)
  map.put("profile_feed_v1_hide_topics", Res.string.profile_feed_v1_hide_topics)
  map.put("profile_feed_v1_logo", Res.string.profile_feed_v1_logo)
  map.put("profile_feed_v1_no_stories", Res.string.profile_feed_v1_no_stories)
  map.put("profile_feed_v1_notification_permission_description", Res.string.profile_feed_v1_notification_permission_description)
  map.put("profile_feed_v1_notification_permission_turn_on", Res.string.profile_feed_v1_notification_permission_turn_on)
  map.put("profile_feed_v1_notifications_off", Res.string.profile_feed_v1_notifications_off)
  map.put("profile_feed_v1_notifications_on", Res.string.profile_feed_v1_notifications_on)
  // This is the last of 100 puts. The keys run in ascending string order, the same order as the
  // declarations above, and none repeats, so the map gains 100 distinct keys, fewer new entries
  // only if some were already present.
  map.put("profile_feed_v1_open_menu", Res.string.profile_feed_v1_open_menu)
}
