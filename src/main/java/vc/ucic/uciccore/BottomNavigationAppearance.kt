/*
 * Switches a BottomNavigationView between two looks with one flag. The updated look uses the app's
 * own dimensions, styles and colors; the other uses Material 3 defaults and older app resources.
 * updateAppearance sets sizes, paddings, text appearances, tints and the divider color, and
 * rewrites every menu title. updateBadgeAppearance styles one item's badge. Every property is set
 * in both branches, so calling either function again with the other flag switches the look back.
 */
package vc.ucic.uciccore

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import com.lannorio.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import unnamed.LineHeightSpan

internal fun BottomNavigationView.updateAppearance(useUpdatedNavigation: Boolean) {
	minimumHeight = resources.getDimensionPixelSize(
		if (useUpdatedNavigation) {
			R.dimen.bottom_navigation_min_height
		} else {
			com.google.android.material.R.dimen.m3_bottom_nav_min_height
		}
	)
	// Keeps the menu view's minimum height equal to the bar's, whichever look was chosen.
	menuViewGroup.minimumHeight = minimumHeight

	itemPaddingTop = resources.getDimensionPixelSize(
		if (useUpdatedNavigation) {
			R.dimen.bottom_navigation_item_padding
		} else {
			com.google.android.material.R.dimen.m3_bottom_nav_item_padding_top
		}
	)
	itemPaddingBottom = resources.getDimensionPixelSize(
		if (useUpdatedNavigation) {
			R.dimen.bottom_navigation_item_padding
		} else {
			com.google.android.material.R.dimen.m3_bottom_nav_item_padding_bottom
		}
	)
	itemActiveIndicatorWidth = resources.getDimensionPixelSize(
		if (useUpdatedNavigation) {
			R.dimen.bottom_navigation_indicator_width
		} else {
			com.google.android.material.R.dimen.m3_bottom_nav_item_active_indicator_width
		}
	)
	itemTextAppearanceInactive = if (useUpdatedNavigation) {
		R.style.GroundBottomNavigationLabel
	} else {
		R.style.MyBottomNavigationView_TextAppearance
	}
	itemTextAppearanceActive = if (useUpdatedNavigation) {
		R.style.GroundBottomNavigationLabel_Selected
	} else {
		R.style.MyBottomNavigationView_TextAppearance
	}
	// Active labels are bold only in the older look, and label font scaling is enabled only in the
	// updated look.
	setItemTextAppearanceActiveBoldEnabled(!useUpdatedNavigation)
	setLabelFontScalingEnabled(useUpdatedNavigation)

	val labelLineHeight = resources.getDimensionPixelSize(
		R.dimen.bottom_navigation_label_line_height
	)
	// Each title is rebuilt from its plain text on every call. Repeated calls therefore do not
	// stack spans, and the older look drops a span added earlier.
	for (index in 0 until menu.size()) {
		val menuItem = menu.getItem(index)
		menuItem.title = if (useUpdatedNavigation) {
			SpannableString(menuItem.title.toString()).apply {
				// The span covers the whole title, from 0 to its length.
				setSpan(LineHeightSpan(labelLineHeight), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
			}
		} else {
			menuItem.title.toString()
		}
	}

	itemIconTintList = ContextCompat.getColorStateList(
		context,
		if (useUpdatedNavigation) R.drawable.bottom_icon_selector_v1 else R.drawable.bottom_icon_selector
	)
	itemTextColor = ContextCompat.getColorStateList(
		context,
		if (useUpdatedNavigation) R.color.bottomNavigationForeground else R.drawable.bottom_text_selector
	)
	itemActiveIndicatorColor = ContextCompat.getColorStateList(
		context,
		if (useUpdatedNavigation) R.color.bottomNavigationIndicator else R.color.carouselBackgroundColor
	)
	// The view must contain a child with the id divider, otherwise the non-null assertion throws.
	findViewById<View>(R.id.divider)!!.setBackgroundColor(
		ContextCompat.getColor(
			context,
			if (useUpdatedNavigation) R.color.bottomNavigationDivider else R.color.interfaceUnselectedText
		)
	)
}

internal fun BottomNavigationView.updateBadgeAppearance(itemId: Int, useUpdatedNavigation: Boolean) {
	// Does nothing when no badge exists for itemId.
	val badge = getBadge(itemId) ?: return
	badge.backgroundColor = ContextCompat.getColor(
		context,
		if (useUpdatedNavigation) R.color.bottomNavigationBadge else R.color.brandYellow
	)
	badge.setTextAppearance(
		if (useUpdatedNavigation) {
			R.style.GroundBottomNavigationBadge
		} else {
			com.google.android.material.R.style.TextAppearance_Material3_LabelSmall
		}
	)

	val offset = resources.getDimensionPixelOffset(
		if (useUpdatedNavigation) {
			R.dimen.bottom_navigation_badge_dot_offset
		} else {
			com.google.android.material.R.dimen.m3_badge_offset
		}
	)
	// The same offset is used on both axes and applies only while the badge shows no text.
	badge.horizontalOffsetWithoutText = offset
	badge.verticalOffsetWithoutText = offset
}
