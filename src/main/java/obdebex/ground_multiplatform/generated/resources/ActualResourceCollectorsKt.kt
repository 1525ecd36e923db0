/*
 * Builds lookup maps, keyed by name, of string, plural, font and drawable resources. Each map is
 * filled on first access by calling collector functions that put entries into one shared mutable
 * map, then computed once by lazy and reused. The string array map stays empty because no
 * collector is called for it.
 */
@file:OptIn(InternalResourceApi::class)

package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

internal val Res.allStringResources: Map<String, StringResource> by lazy {
    val result = mutableMapOf<String, StringResource>()
    _collectCommonMainString0Resources(result)
    // Collectors run in name order, so String10 and String11 come before String1; if two put the
    // same key, the later call's value is kept.
    _collectCommonMainString10Resources(result)
    _collectCommonMainString11Resources(result)
    _collectCommonMainString1Resources(result)
    _collectCommonMainString2Resources(result)
    _collectCommonMainString3Resources(result)
    _collectCommonMainString4Resources(result)
    _collectCommonMainString5Resources(result)
    _collectCommonMainString6Resources(result)
    _collectCommonMainString7Resources(result)
    _collectCommonMainString8Resources(result)
    _collectCommonMainString9Resources(result)
    return@lazy result
}

/**
 * No collector fills this map, so every lookup in it finds nothing.
 */
internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    val result = mutableMapOf<String, StringArrayResource>()
    return@lazy result
}

internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    val result = mutableMapOf<String, PluralStringResource>()
    _collectCommonMainPlurals0Resources(result)
    return@lazy result
}

internal val Res.allFontResources: Map<String, FontResource> by lazy {
    val result = mutableMapOf<String, FontResource>()
    _collectCommonMainFont0Resources(result)
    return@lazy result
}

internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    val result = mutableMapOf<String, DrawableResource>()
    _collectCommonMainDrawable0Resources(result)
    _collectCommonMainDrawable1Resources(result)
    _collectCommonMainDrawable2Resources(result)
    return@lazy result
}
