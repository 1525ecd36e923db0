/*
 * Declares the app's fixed Compose colours as top-level values: a light and a dark set of
 * Material-style theme roles, then brand, rating, party, subscription-tier and ownership colours
 * that have no light or dark variant. Each is built from a 32-bit ARGB literal, so the two hex
 * digits after 0x are alpha, where FF is opaque and 00 fully transparent.
 */
package com.rennomex.multiplatform.ui

import androidx.compose.ui.graphics.Color

/**
 * In the light set, primary, secondary, outline and onBackground share 0xFF1A1A19, and the
 * container and surface roles share 0xFFF7F7F7, so each role must be edited on its own.
 */
val md_theme_light_primary = Color(0xFF1A1A19)
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_primaryContainer = Color(0xFFF7F7F7)
val md_theme_light_onPrimaryContainer = Color(0xFF1A1A19)
val md_theme_light_secondary = Color(0xFF1A1A19)
val md_theme_light_onSecondary = Color(0xFFFFFFFF)
val md_theme_light_secondaryContainer = Color(0xFFE8DEF8)
val md_theme_light_onSecondaryContainer = Color(0xFF1D192B)
val md_theme_light_tertiary = Color(0xFF7D5260)
val md_theme_light_onTertiary = Color(0xFFFFFFFF)
val md_theme_light_tertiaryContainer = Color(0xFFFFD8E4)
val md_theme_light_onTertiaryContainer = Color(0xFF31111D)
val md_theme_light_error = Color(0xFFB3261E)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_errorContainer = Color(0xFFF9DEDC)
val md_theme_light_onErrorContainer = Color(0xFF410E0B)
val md_theme_light_outline = Color(0xFF1A1A19)
val md_theme_light_background = Color(0xFFFFFFFF)
val md_theme_light_onBackground = Color(0xFF1A1A19)
val md_theme_light_surface = Color(0xFFF7F7F7)
val md_theme_light_onSurface = Color(0xFF1A1A19)
val md_theme_light_surfaceVariant = Color(0xFFF7F7F7)
/**
 * Alpha 0x66 is 102 of 255, about 40% opacity, so roughly 60% of what lies beneath shows through.
 */
val md_theme_light_surfaceContainer = Color(0x661A1A19)
val md_theme_light_onSurfaceVariant = Color(0xFF999795)
val md_theme_light_inverseSurface = Color(0xFF0D0D0C)
val md_theme_light_inverseOnSurface = Color(0xFFF7F7F7)
val md_theme_light_inversePrimary = Color(0xFFD0BCFF)
val md_theme_light_shadow = Color(0xFF000000)
/**
 * Equals seed.
 */
val md_theme_light_surfaceTint = Color(0xFF6750A4)
val md_theme_light_outlineVariant = Color(0xFF999795)
val md_theme_light_scrim = Color(0xFF000000)
val md_theme_light_onPrimaryFixedVariant = Color(0xFFE6E6E5)

/**
 * The dark set turns primary and secondary white with 0xFF0D0D0C as their on-colours; background
 * is opaque black.
 */
val md_theme_dark_primary = Color(0xFFFFFFFF)
val md_theme_dark_onPrimary = Color(0xFF0D0D0C)
val md_theme_dark_primaryContainer = Color(0xFF1A1A19)
val md_theme_dark_onPrimaryContainer = Color(0xFFF7F7F7)
val md_theme_dark_secondary = Color(0xFFFFFFFF)
val md_theme_dark_onSecondary = Color(0xFF0D0D0C)
val md_theme_dark_secondaryContainer = Color(0xFF4A4458)
val md_theme_dark_onSecondaryContainer = Color(0xFFE8DEF8)
val md_theme_dark_tertiary = Color(0xFFEFB8C8)
val md_theme_dark_onTertiary = Color(0xFF492532)
val md_theme_dark_tertiaryContainer = Color(0xFF633B48)
val md_theme_dark_onTertiaryContainer = Color(0xFFFFD8E4)
val md_theme_dark_error = Color(0xFFF2B8B5)
val md_theme_dark_onError = Color(0xFF601410)
val md_theme_dark_errorContainer = Color(0xFF8C1D18)
val md_theme_dark_onErrorContainer = Color(0xFFF9DEDC)
val md_theme_dark_outline = Color(0xFFF7F7F7)
val md_theme_dark_background = Color(0xFF000000)
val md_theme_dark_onBackground = Color(0xFFF7F7F7)
val md_theme_dark_surface = Color(0xFF1A1A19)
val md_theme_dark_onSurface = Color(0xFFF7F7F7)
val md_theme_dark_surfaceVariant = Color(0xFF1A1A19)
/**
 * Same 0x66 alpha as the light container, over 0x0D0D0C instead of 0x1A1A19.
 */
val md_theme_dark_surfaceContainer = Color(0x660D0D0C)
/**
 * Only the dark set declares onSurfaceContainer; the light set has no counterpart.
 */
val md_theme_dark_onSurfaceContainer = Color(0xFFF7F7F7)
val md_theme_dark_onSurfaceVariant = Color(0xFF666462)
val md_theme_dark_inverseSurface = Color(0xFFF1F2F9)
val md_theme_dark_inverseOnSurface = Color(0xFF292929)
/**
 * inversePrimary and surfaceTint swap values with the light set: 0xFF6750A4 here is the light
 * surfaceTint.
 */
val md_theme_dark_inversePrimary = Color(0xFF6750A4)
val md_theme_dark_shadow = Color(0xFF000000)
val md_theme_dark_surfaceTint = Color(0xFFD0BCFF)
val md_theme_dark_outlineVariant = Color(0xFF666462)
val md_theme_dark_scrim = Color(0xFF000000)
val md_theme_dark_onPrimaryFixedVariant = Color(0xFF272626)

/**
 * Equal to the light surfaceTint and the dark inversePrimary.
 */
val seed = Color(0xFF6750A4)

/**
 * Alpha 00 makes this fully transparent, whatever its RGB part.
 */
val md_theme_ground_transparent = Color(0x00000000)
val md_theme_ground_brand_yellow = Color(0xFFBC975C)
/**
 * Same RGB as brand_yellow at alpha 0x66, about 40%; the _66 suffix names that alpha, as in
 * brand_66 below.
 */
val md_theme_ground_brand_yellow_66 = Color(0x66BC975C)

val md_theme_ground_universal_white = Color(0xFFFFFFFF)
val md_theme_ground_universal_black = Color(0xFF000000)

val md_theme_ground_brand = Color(0xFF0D0D0C)
val md_theme_ground_brand_66 = Color(0x660D0D0C)

/**
 * The factuality pair uses the dark onSurfaceVariant grey as background with near-white 0xFFF7F7F7
 * content.
 */
val md_theme_ground_factuality_background = Color(0XFF666462)
val md_theme_ground_factuality_content = Color(0XFFF7F7F7)

/**
 * The location pair reverses the contrast: a lighter grey 0xFF999795, the light onSurfaceVariant,
 * behind near-black content.
 */
val md_theme_ground_location_background = Color(0XFF999795)
val md_theme_ground_location_content = Color(0XFF0D0D0C)

val md_theme_ground_republican = Color(0xFF802727)
val md_theme_ground_democrat = Color(0xFF204986)
/**
 * Plain opaque white, the same as universal_white.
 */
val md_theme_ground_independent = Color(0xFFFFFFFF)

/**
 * pro equals the light surface, premium the light primary, and vantage brand_yellow.
 */
val md_theme_pro_subscription = Color(0xFFF7F7F7)
val md_theme_premium_subscription = Color(0xFF1A1A19)
val md_theme_vantage_subscription = Color(0xFFBC975C)

/**
 * One opaque colour per ownership category; the uppercase 0X prefix reads the same as 0x in
 * Kotlin.
 */
val md_theme_owner_government_color =  Color(0XFF1F2B32)
val md_theme_owner_independent_color =  Color(0XFF2B6B92)
val md_theme_owner_individual_color =  Color(0XFF585186)
val md_theme_owner_corporation_color =  Color(0XFFB13F7F)
val md_theme_owner_private_color =  Color(0XFFA83B45)
val md_theme_owner_media_color =  Color(0XFF26433A)
val md_theme_owner_telecom_color =  Color(0XFF79684F)
val md_theme_owner_other_color =  Color(0XFFA9790D)

/**
 * Opaque dark grey 0xFF262626, distinct from every other value in this set.
 */
val md_theme_dornetia_background =  Color(0XFF262626)
