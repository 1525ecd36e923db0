/*
 * Declares twelve drawable resources as extension properties on Res.drawable and registers them by
 * short name in a map the caller supplies. Each resource is built lazily in a private backing
 * value, so the first access creates the DrawableResource and every later access returns that same
 * instance. The collector at the end reads each property, which forces creation of all twelve
 * before they are stored.
 */
@file:OptIn(InternalResourceApi::class)

package obdebex.ground_multiplatform.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * The id puts "drawable:" before the name, and the single item points at the file under
 * composeResources, in a folder named after this package; for example ic_news_feed_in_focus
 * resolves to drawable/ic_news_feed_in_focus.xml.
 */
private val _ic_news_feed_in_focus by lazy {
      DrawableResource(
    "drawable:ic_news_feed_in_focus",
    setOf(
      ResourceItem(emptySet(), "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_news_feed_in_focus.xml", -1, -1),
    )
  )
}

/**
 * The getter holds no state of its own; it only hands back the lazily built backing value, so all
 * callers share one instance.
 */
internal val Res.drawable.ic_news_feed_in_focus: DrawableResource
  get() = _ic_news_feed_in_focus

private val _ic_news_feed_local by lazy {
      DrawableResource(
    "drawable:ic_news_feed_local",
    setOf(
      ResourceItem(emptySet(), "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_news_feed_local.xml", -1, -1),
    )
  )
}

internal val Res.drawable.ic_news_feed_local: DrawableResource
  get() = _ic_news_feed_local

private val _ic_news_feed_top by lazy {
      DrawableResource(
    "drawable:ic_news_feed_top",
    setOf(
      ResourceItem(emptySet(), "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_news_feed_top.xml", -1, -1),
    )
  )
}

internal val Res.drawable.ic_news_feed_top: DrawableResource
  get() = _ic_news_feed_top

private val _ic_news_feed_undefined by lazy {
      DrawableResource(
    "drawable:ic_news_feed_undefined",
    setOf(
      ResourceItem(emptySet(), "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_news_feed_undefined.xml", -1, -1),
    )
  )
}

internal val Res.drawable.ic_news_feed_undefined: DrawableResource
  get() = _ic_news_feed_undefined

/**
 * The three topic visibility icons, like the news feed icons above, point at .xml files.
 */
private val _ic_topic_visibility_check by lazy {
      DrawableResource(
    "drawable:ic_topic_visibility_check",
    setOf(
      ResourceItem(emptySet(), "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_topic_visibility_check.xml", -1, -1),
    )
  )
}

internal val Res.drawable.ic_topic_visibility_check: DrawableResource
  get() = _ic_topic_visibility_check

private val _ic_topic_visibility_notifications by lazy {
      DrawableResource(
    "drawable:ic_topic_visibility_notifications",
    setOf(
      ResourceItem(emptySet(), "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_topic_visibility_notifications.xml", -1, -1),
    )
  )
}

internal val Res.drawable.ic_topic_visibility_notifications: DrawableResource
  get() = _ic_topic_visibility_notifications

private val _ic_topic_visibility_settings by lazy {
      DrawableResource(
    "drawable:ic_topic_visibility_settings",
    setOf(
      ResourceItem(emptySet(), "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/ic_topic_visibility_settings.xml", -1, -1),
    )
  )
}

internal val Res.drawable.ic_topic_visibility_settings: DrawableResource
  get() = _ic_topic_visibility_settings

/**
 * From here the items point at raster files: the two feed card images and both trial steps use
 * .png.
 */
private val _img_settings_feed_cards_compact by lazy {
      DrawableResource(
    "drawable:img_settings_feed_cards_compact",
    setOf(
      ResourceItem(emptySet(), "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/img_settings_feed_cards_compact.png", -1, -1),
    )
  )
}

internal val Res.drawable.img_settings_feed_cards_compact: DrawableResource
  get() = _img_settings_feed_cards_compact

private val _img_settings_feed_cards_default by lazy {
      DrawableResource(
    "drawable:img_settings_feed_cards_default",
    setOf(
      ResourceItem(emptySet(), "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/img_settings_feed_cards_default.png", -1, -1),
    )
  )
}

internal val Res.drawable.img_settings_feed_cards_default: DrawableResource
  get() = _img_settings_feed_cards_default

private val _trial_step_one by lazy {
      DrawableResource(
    "drawable:trial_step_one",
    setOf(
      ResourceItem(emptySet(), "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/trial_step_one.png", -1, -1),
    )
  )
}

internal val Res.drawable.trial_step_one: DrawableResource
  get() = _trial_step_one

private val _trial_step_two by lazy {
      DrawableResource(
    "drawable:trial_step_two",
    setOf(
      ResourceItem(emptySet(), "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/trial_step_two.png", -1, -1),
    )
  )
}

internal val Res.drawable.trial_step_two: DrawableResource
  get() = _trial_step_two

/**
 * This is the only .webp asset in the set; the id, path and map key must all keep the same base
 * name world_cutout.
 */
private val _world_cutout by lazy {
      DrawableResource(
    "drawable:world_cutout",
    setOf(
      ResourceItem(emptySet(), "composeResources/obdebex.ground_multiplatform.generated.resources/drawable/world_cutout.webp", -1, -1),
    )
  )
}

internal val Res.drawable.world_cutout: DrawableResource
  get() = _world_cutout
/**
 * Callers must opt in to the internal resource API, which the file-level OptIn grants within a
 * file.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable2Resources(map: MutableMap<String, DrawableResource>) {
  // Keys are the bare names without the "drawable:" prefix used in the resource ids, so
  // "ic_news_feed_top" maps to the resource whose id is "drawable:ic_news_feed_top"; put replaces
  // any entry already under that key.
  map.put("ic_news_feed_in_focus", Res.drawable.ic_news_feed_in_focus)
  map.put("ic_news_feed_local", Res.drawable.ic_news_feed_local)
  map.put("ic_news_feed_top", Res.drawable.ic_news_feed_top)
  map.put("ic_news_feed_undefined", Res.drawable.ic_news_feed_undefined)
  map.put("ic_topic_visibility_check", Res.drawable.ic_topic_visibility_check)
  map.put("ic_topic_visibility_notifications", Res.drawable.ic_topic_visibility_notifications)
  map.put("ic_topic_visibility_settings", Res.drawable.ic_topic_visibility_settings)
  map.put("img_settings_feed_cards_compact", Res.drawable.img_settings_feed_cards_compact)
  map.put("img_settings_feed_cards_default", Res.drawable.img_settings_feed_cards_default)
  map.put("trial_step_one", Res.drawable.trial_step_one)
  map.put("trial_step_two", Res.drawable.trial_step_two)
  // Entries are added in declaration order; a new drawable here also needs its own backing value
  // and extension property above.
  map.put("world_cutout", Res.drawable.world_cutout)
}
