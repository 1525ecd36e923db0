/*
 * Closed set of banner variants; an exhaustive when needs no else.
 */
package vc.ucic.config

sealed class BannerTest {

    object VariantA : BannerTest()
    object VariantC : BannerTest()
    object VariantD : BannerTest()
    object VariantFree: BannerTest()
}
