/*
 * Draws one settings section: a bold heading followed by one row per SettingsItem, in list order,
 * with an optional divider at the end. SettingsGroupOption picks the row composable from each
 * item's menuType. Switch rows send the item and its new state to check. Plain rows send the item
 * to action. Both kinds are also given a lambda that passes the item to unlock. Version rows take
 * only their text. The preview function renders a two-item sample group with night mode off and
 * on.
 */
package com.rennomex.more.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.more.R
import com.rennomex.more.domain.MenuType
import com.rennomex.more.domain.SettingsItem
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

/**
 * Callers get back the SettingsItem each row was built from. Every callback is wrapped in a lambda
 * that captures the current item, so the row composables never see the list or the item. For
 * example, toggling the first switch in a list calls check(items[0], newState).
 */
@Composable
fun SettingsGroupOption(
    title: String,
    items: List<SettingsItem>,
    divider: Boolean,
    action: (SettingsItem) -> Unit,
    check: (SettingsItem, Checked: Boolean) -> Unit,
    unlock: (SettingsItem) -> Unit
) {

    // The background and title colors below are read inside this theme call, so they come from
    // whatever color scheme it provides rather than from the caller's theme.
    GroundKmpAppTheme() {
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(top = 25.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // spacedBy puts 8dp between every pair of children: heading and first row, each row
            // and the next, and the last row and the divider. CenterVertically only takes effect
            // if the Column is given more height than its content needs.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                // The heading's 14dp start and end padding matches the divider's inset, so both
                // line up. Its font comes from a bundled resource at weight 800.
                Text(
                    text = title,
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 28.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(Font(R.font.universal_sans_800)),
                    ),
                    modifier = Modifier.padding(start = 14.dp, end = 14.dp, bottom = 8.dp)
                )
                // An empty list leaves only the heading, plus the divider if it is requested. A
                // null item.value on any switch row is shown as off.
                items.forEach { item ->
                    when (item.menuType) {
                        // Unlike the other switch rows, compact cards passes null instead of
                        // item.description, so its row shows only the label.
                        MenuType.COMPACT_CARDS -> {
                            SettingsOptionWithSwitch(
                                item.text,
                                null,
                                item.value ?: false,
                                item.unlocked,
                                item.special,
                                {
                                    // The lambda's argument is the switch's new checked state,
                                    // forwarded unchanged along with the item.
                                    check(item, it)
                                },
                                {
                                    unlock(item)
                                }
                            )
                        }
                        MenuType.AUTO_TRANSLATE -> {
                            SettingsOptionWithSwitch(
                                item.text,
                                item.description,
                                item.value ?: false,
                                item.unlocked,
                                item.special,
                                {
                                    check(item, it)
                                },
                                {
                                    unlock(item)
                                },
                            )
                        }

                        // Language, night mode and bias color build the same tappable row as the
                        // fallback branch: the label and description, with taps reported through
                        // action.
                        MenuType.LANGUAGE -> {
                            SettingsOption(
                                item.text,
                                item.description,
                                item.unlocked,
                                item.special,
                                {
                                    action(item)
                                },
                                {
                                    unlock(item)
                                },
                            )
                        }

                        MenuType.NIGHT_MODE -> {
                            SettingsOption(
                                item.text,
                                item.description,
                                item.unlocked,
                                item.special,
                                {
                                    action(item)
                                },
                                {
                                    unlock(item)
                                },
                            )
                        }

                        MenuType.BIAS_COLOR -> {
                            SettingsOption(
                                item.text,
                                item.description,
                                item.unlocked,
                                item.special,
                                {
                                    action(item)
                                },
                                {
                                    unlock(item)
                                },
                            )
                        }

                        // Hide paywalls and hide read stories are built exactly like auto
                        // translate: a switch row with its description, wired to check and unlock.
                        MenuType.HIDE_PAYWALLS -> {
                            SettingsOptionWithSwitch(
                                item.text,
                                item.description,
                                item.value ?: false,
                                item.unlocked,
                                item.special,
                                {
                                    check(item, it)
                                },
                                {
                                    unlock(item)
                                }
                            )
                        }

                        MenuType.HIDE_READ_STORIES -> {
                            SettingsOptionWithSwitch(
                                item.text,
                                item.description,
                                item.value ?: false,
                                item.unlocked,
                                item.special,
                                {
                                    check(item, it)
                                },
                                {
                                    unlock(item)
                                }
                            )
                        }

                        // The version row gets no callbacks, so none of action, check or unlock
                        // can fire for this item.
                        MenuType.VERSION -> {
                            VersionOption(
                                item.text
                            )
                        }

                        else -> {
                            // Any other menu type falls back to a plain tappable row. In the
                            // preview, REFERAL_INVITE lands here.
                            SettingsOption(
                                item.text,
                                item.description,
                                item.unlocked,
                                item.special,
                                {
                                    action(item)
                                },
                                {
                                    unlock(item)
                                },
                            )
                        }
                    }
                }
                // The divider follows the last row. Its 16dp top padding adds to the Column's 8dp
                // spacing, leaving a 24dp gap under the final row. It spans the full width minus
                // 14dp on each side and is 1dp tall.
                if (divider) {
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(start = 14.dp, top = 16.dp, end = 14.dp)
                            .fillMaxWidth()
                            .height(1.dp)
                            .align(Alignment.CenterHorizontally),
                        color = colorResource(R.color.dividerColor)
                    )
                }
            }
        }
    }
}

/**
 * Each Preview annotation renders one copy: the first with night mode off, the second with night
 * mode on and its own background color.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES, backgroundColor = 0x00000000)
@Composable
fun SettingsGroupOptionPreview() {
    // The sample covers two branches, a compact cards switch row and a fallback row. It passes
    // divider as false and no-op callbacks, so nothing happens when a row is tapped or toggled.
    SettingsGroupOption(
        "Menu title", listOf(
            SettingsItem(
                MenuType.COMPACT_CARDS,
                "Compact cards",
                "Description",
                true,
                false
            ),
            SettingsItem(MenuType.REFERAL_INVITE, "Refferal", "Description", true, false)
        ), false, {}, { _, _ -> }, {})
}
