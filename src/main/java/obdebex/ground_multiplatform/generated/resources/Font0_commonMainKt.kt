/*
 * Exposes seven font resources on the Res.font namespace, each built only on its first read. A
 * public getter reads a private Lazy, the Lazy calls a private create function, and that function
 * wraps one ResourceItem pointing at a .ttf path under the shared composeResources prefix. The
 * collect function reads all seven getters into a caller's map. The file-level opt-in is what
 * allows these declarations to use the resources library's API marked internal.
 */
@file:OptIn(InternalResourceApi::class)

package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * The getter adds no caching of its own; repeat reads return the same instance because the Lazy
 * keeps the first result.
 */
internal val Res.font.sohne: FontResource
  get() = sohneLazy.value

internal val Res.font.sohne_buch: FontResource
  get() = sohneBuch.value

internal val Res.font.sohne_kraftig: FontResource
  get() = sohneKraftig.value

internal val Res.font.sohne_schmal: FontResource
  get() = sohneSchmal.value

internal val Res.font.universalsans_480: FontResource
  get() = universalsans480.value

internal val Res.font.universalsans_680: FontResource
  get() = universalsans680.value

internal val Res.font.universalsans_800: FontResource
  get() = universalsans800.value

/**
 * Kotlin's default lazy is synchronized, so if two threads read a font at the same moment the
 * create function still runs once. The Lazy values are private, so the Res.font getters are the
 * only way to reach them.
 */
private val sohneLazy: Lazy<FontResource> = lazy { createSohne() }

private val sohneBuch: Lazy<FontResource> = lazy { createSohneBuch() }

private val sohneKraftig: Lazy<FontResource> = lazy { createSohneKraftig() }

private val sohneSchmal: Lazy<FontResource> = lazy { createSohneSchmal() }

private val universalsans480: Lazy<FontResource> = lazy { createUniversalsans480() }

private val universalsans680: Lazy<FontResource> = lazy { createUniversalsans680() }

private val universalsans800: Lazy<FontResource> = lazy { createUniversalsans800() }

/**
 * Reading each accessor here forces every lazy value, so all the fonts are built when the map is
 * filled. Keys match the accessor names without the "font:" prefix.
 */
@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String,
    FontResource>) {
  // map.put overwrites on a duplicate key; the seven keys here are distinct, so each call adds one
  // entry.
  map.put("sohne", Res.font.sohne)
  map.put("sohne_buch", Res.font.sohne_buch)
  map.put("sohne_kraftig", Res.font.sohne_kraftig)
  map.put("sohne_schmal", Res.font.sohne_schmal)
  map.put("universalsans_480", Res.font.universalsans_480)
  map.put("universalsans_680", Res.font.universalsans_680)
  map.put("universalsans_800", Res.font.universalsans_800)
}

/**
 * The id carries a "font:" prefix that the map keys drop. The empty qualifier set makes this item
 * the only variant of the font. Both numbers are -1, unlike the plural entries, which give a
 * position inside one shared file; here the whole path names a separate .ttf per font.
 */
private fun createSohne(): FontResource = FontResource("font:sohne",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/font/sohne.ttf", -1,
        -1),
    ))

private fun createSohneBuch(): FontResource = FontResource("font:sohne_buch",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/font/sohne_buch.ttf",
        -1, -1),
    ))

private fun createSohneKraftig(): FontResource = FontResource("font:sohne_kraftig",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/font/sohne_kraftig.ttf",
        -1, -1),
    ))

private fun createSohneSchmal(): FontResource = FontResource("font:sohne_schmal",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/font/sohne_schmal.ttf",
        -1, -1),
    ))

private fun createUniversalsans480(): FontResource = FontResource("font:universalsans_480",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/font/universalsans_480.ttf",
        -1, -1),
    ))

private fun createUniversalsans680(): FontResource = FontResource("font:universalsans_680",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/font/universalsans_680.ttf",
        -1, -1),
    ))

private fun createUniversalsans800(): FontResource = FontResource("font:universalsans_800",
    setOf(
    ResourceItem(setOf(),
    "composeResources/obdebex.ground_multiplatform.generated.resources/font/universalsans_800.ttf",
        -1, -1),
    ))
