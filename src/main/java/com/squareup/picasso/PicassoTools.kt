package com.squareup.picasso

/**
 * Lives in Picasso's package because the memory cache of a Picasso instance is package-private;
 * clearing it makes images load again, e.g. after a theme switch.
 */
object PicassoTools {
    @JvmStatic
    fun clearCache(picasso: Picasso) {
        picasso.cache.clear()
    }
}
