/*
 * Closed set of five singleton banner variants, so a when over them can be exhaustive.
 */
package com.rennomex.remote.config

sealed class BannerTest {
    object VariantA : BannerTest()
    object VariantC : BannerTest()
    object VariantD : BannerTest()
    object VariantE : BannerTest()
    object VariantFree : BannerTest()
}
