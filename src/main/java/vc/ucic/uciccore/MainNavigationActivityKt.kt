/*
 * Holds top-level helpers chosen by switches: which subscription banner composable to draw, which
 * of two story fragment classes the navigation graph destinations point to, and how a variant
 * string maps to a BannerTest.
 */
package vc.ucic.uciccore

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator
import com.rennomex.event.EventFragment
import com.rennomex.event.FragmentStoryV1
import com.rennomex.multiplatform.ui.compose.SubscribeButton
import com.rennomex.multiplatform.ui.compose.SubscriptionBannerV1
import vc.ucic.config.BannerTest

@Composable
fun SubscriptionBanner(
	title: String,
	subtitle: String,
	useBannerV1: Boolean,
	onClick: () -> Unit
) {
	if (useBannerV1) {
		SubscriptionBannerV1(title, subtitle, onClick)
	} else {
		SubscribeButton(title, subtitle, onClick)
	}
}

// Walks the graph (and nested graphs) and swaps one story fragment class for the other.
fun NavGraph.replaceStoryDestinations(useNewsroomV1: Boolean) {
	val fromClassName: String
	val toClassName: String
	if (useNewsroomV1) {
		fromClassName = EventFragment::class.java.name
		toClassName = FragmentStoryV1::class.java.name
	} else {
		fromClassName = FragmentStoryV1::class.java.name
		toClassName = EventFragment::class.java.name
	}
	for (destination in this) {
		// A nested graph is searched recursively with the same flag instead of being checked as a
		// fragment.
		if (destination is NavGraph) {
			destination.replaceStoryDestinations(useNewsroomV1)
			continue
		}
		if (destination is FragmentNavigator.Destination) {
			// Only fragment destinations whose class exactly matches the source class change, so a
			// second call with the same flag changes nothing more.
			if (destination.className == fromClassName) {
				destination.setClassName(toClassName)
			}
		}
	}
}

fun String.toBannerTest(trialProductInStore: String): BannerTest {
	// A non-empty trial product overrides the receiver string, so "A".toBannerTest("x") returns
	// VariantFree.
	if (trialProductInStore.isNotEmpty()) {
		return BannerTest.VariantFree
	}
	// "B", empty or unknown strings give VariantD, the same as "D".
	return when (this) {
		"A" -> BannerTest.VariantA
		"C" -> BannerTest.VariantC
		"D" -> BannerTest.VariantD
		else -> BannerTest.VariantD
	}
}
