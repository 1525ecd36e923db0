/*
 * Renders one user's subscription summary in Compose from a UserSubscriptionOption: a tinted
 * header with the user id, plan details and a circular avatar, then further plans, an optional
 * management text and an optional button. Data only flows in from the passed object and the
 * optional click callback; nothing is remembered, so each recomposition redraws from the current
 * arguments. isGuestOrFree() is checked twice: once to choose the header's plan block and once to
 * choose the button styling. The first entry of plans feeds the header, later entries are drawn by
 * an index loop below it, and a preview function at the end builds sample data.
 */
package com.rennomex.subscription.compose

import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.subscription.R as ResourceIds
import com.rennomex.subscription.domain.SubscriptionPlan
import com.rennomex.subscription.domain.UserSubscriptionOption

/**
 * Stateless card for one UserSubscriptionOption; action is passed to the button's onClick and
 * invoked with a safe call, so leaving it null still draws the button when buttonText is set, but
 * tapping it does nothing.
 */
@Composable
fun UserSubscriptionOptionCompose(
    userSubscriptionOption: UserSubscriptionOption,
    action: (() -> Unit)? = null,
) {
  // Every MaterialTheme.colorScheme read below happens inside this wrapper, so content moved
  // outside it would see whatever scheme an outer theme supplies instead.
  GroundKmpAppTheme {
    // Stacks two children: the tinted header block and the divider underneath it.
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // Full-width holder for the header; it has a single child, so TopStart only fixes where that
      // child sits.
      Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The surfaceVariant background is applied before the padding, so the tint reaches the
        // card's edges while the content sits 16dp in from the sides and 25dp from top and bottom.
        // spacedBy(0.dp) adds no gap between the top row and the plan list; the spacing there
        // comes from the 20dp top padding on the text and button that follow.
        Column(
          modifier =
            Modifier.fillMaxWidth()
              .background(MaterialTheme.colorScheme.surfaceVariant)
              .padding(start = 16.dp, top = 25.dp, end = 16.dp, bottom = 25.dp),
          verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
          horizontalAlignment = Alignment.Start,
        ) {
          // Puts the text details on the left and the 80dp avatar on the right, centring both
          // vertically, so a tall plan block leaves the avatar in the middle of the row.
          Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
          ) {
            // weight(1f) gives this column all the width the avatar leaves. For example, on a
            // 360dp screen the padding leaves 328dp, and subtracting the 80dp avatar gives this
            // column 248dp. The 20dp spacing separates the id row from the plan block.
            Column(
              modifier = Modifier.weight(1f).align(alignment = Alignment.CenterVertically),
              verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
              horizontalAlignment = Alignment.Start,
            ) {
              // Label and value pairs follow one pattern throughout the card: a string-resource
              // label at weight 680 and a data value at weight 480, both 14sp onSurface, with 8dp
              // between them. Changing the look of one row means changing every copy.
              Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
              ) {
                Text(
                  text = stringResource(ResourceIds.string.user_id),
                  style =
                    TextStyle(
                      color = MaterialTheme.colorScheme.onSurface,
                      fontSize = 14.sp,
                      fontWeight = FontWeight(680),
                      fontFamily =
                        FontFamily(
                          Font(
                            ResourceIds.font.universal_sans_680,
                          ),
                        ),
                    )
                )
                // The id is shown exactly as it is stored, with no formatting or truncation, so a
                // long id wraps inside the weighted column.
                Text(
                  text = userSubscriptionOption.id,
                  style =
                    TextStyle(
                      color = MaterialTheme.colorScheme.onSurface,
                      fontSize = 14.sp,
                      fontWeight = FontWeight(480),
                      fontFamily =
                        FontFamily(
                          Font(
                            ResourceIds.font.universal_sans_480,
                          ),
                        ),
                    )
                )
              }
              // When isGuestOrFree() returns true, the plan row shows the fixed text "Free" and
              // plans is not indexed here, so this branch does not touch plans[0] even if the list
              // is empty.
              if (userSubscriptionOption.isGuestOrFree()) {
                Row(
                  horizontalArrangement = Arrangement.spacedBy(8.dp),
                  verticalAlignment = Alignment.Top,
                ) {
                  Text(
                    text = stringResource(ResourceIds.string.plan),
                    style =
                      TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(680),
                        fontFamily =
                          FontFamily(
                            Font(
                              ResourceIds.font.universal_sans_680,
                            ),
                          ),
                      )
                  )
                  Text(
                    text = "Free",
                    style =
                      TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(480),
                        fontFamily =
                          FontFamily(
                            Font(
                              ResourceIds.font.universal_sans_480,
                            ),
                          ),
                      )
                  )
                }
              } else {
                // The non-guest branch reads the first plan directly, so reaching this line with
                // an empty plans fails at the index and no fallback row is drawn.
                val plan = userSubscriptionOption.plans[0]
                // The first plan's rows are 16dp apart, the same spacing the later plans use in
                // the loop below, so every plan block has the same layout.
                Column(
                  verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                  horizontalAlignment = Alignment.Start,
                ) {
                  Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                  ) {
                    Text(
                      text = stringResource(ResourceIds.string.plan),
                      style =
                        TextStyle(
                          color = MaterialTheme.colorScheme.onSurface,
                          fontSize = 14.sp,
                          fontWeight = FontWeight(680),
                          fontFamily =
                            FontFamily(
                              Font(
                                ResourceIds.font.universal_sans_680,
                              ),
                            ),
                        )
                    )
                    // plan.plan, the plan's display name, is used as the value.
                    Text(
                      text = plan.plan,
                      style =
                        TextStyle(
                          color = MaterialTheme.colorScheme.onSurface,
                          fontSize = 14.sp,
                          fontWeight = FontWeight(480),
                          fontFamily =
                            FontFamily(
                              Font(
                                ResourceIds.font.universal_sans_480,
                              ),
                            ),
                        )
                    )
                  }
                  Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                  ) {
                    Text(
                      text = stringResource(ResourceIds.string.purchased),
                      style =
                        TextStyle(
                          color = MaterialTheme.colorScheme.onSurface,
                          fontSize = 14.sp,
                          fontWeight = FontWeight(680),
                          fontFamily =
                            FontFamily(
                              Font(
                                ResourceIds.font.universal_sans_680,
                              ),
                            ),
                        )
                    )
                    // The value under the purchased label is plan.source, not purchaseSource.
                    Text(
                      text = plan.source,
                      style =
                        TextStyle(
                          color = MaterialTheme.colorScheme.onSurface,
                          fontSize = 14.sp,
                          fontWeight = FontWeight(480),
                          fontFamily =
                            FontFamily(
                              Font(
                                ResourceIds.font.universal_sans_480,
                              ),
                            ),
                        )
                    )
                  }
                  Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                  ) {
                    Text(
                      text = stringResource(ResourceIds.string.subscribed),
                      style =
                        TextStyle(
                          color = MaterialTheme.colorScheme.onSurface,
                          fontSize = 14.sp,
                          fontWeight = FontWeight(680),
                          fontFamily =
                            FontFamily(
                              Font(
                                ResourceIds.font.universal_sans_680,
                              ),
                            ),
                        )
                    )
                    // The subscribed label shows purchaseDate as a preformatted string; this
                    // composable does no date parsing.
                    Text(
                      text = plan.purchaseDate,
                      style =
                        TextStyle(
                          color = MaterialTheme.colorScheme.onSurface,
                          fontSize = 14.sp,
                          fontWeight = FontWeight(480),
                          fontFamily =
                            FontFamily(
                              Font(
                                ResourceIds.font.universal_sans_480,
                              ),
                            ),
                        )
                    )
                  }
                  // The expires row is drawn only when endDate has text; with an empty endDate,
                  // the block ends after the subscribed row.
                  if (plan.endDate.isNotEmpty()) {
                    Row(
                      horizontalArrangement = Arrangement.spacedBy(8.dp),
                      verticalAlignment = Alignment.Top,
                    ) {
                      Text(
                        text = stringResource(ResourceIds.string.expires),
                        style =
                          TextStyle(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(680),
                            fontFamily =
                              FontFamily(
                                Font(
                                  ResourceIds.font.universal_sans_680,
                                ),
                              ),
                          )
                      )
                      Text(
                        text = plan.endDate,
                        style =
                          TextStyle(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(480),
                            fontFamily =
                              FontFamily(
                                Font(
                                  ResourceIds.font.universal_sans_480,
                                ),
                              ),
                          )
                      )
                    }
                  }
                }
              }
            }

            // The context is read during composition because ImageRequest.Builder needs one;
            // LocalContext can only be read from a composable.
            val context = LocalContext.current
            // The avatar string is parsed into a Uri and used as the request data; Uri.parse does
            // not validate the string, so a malformed value shows up as a failed load rather than
            // an exception here.
            val imageRequest =
              ImageRequest.Builder(context).data(Uri.parse(userSubscriptionOption.avatar)).build()
            // Modifier order matters: the brand-coloured circle is drawn first, so it shows
            // wherever the image has not loaded or is transparent; clip then rounds the image; the
            // border is drawn last, on top. Crop fills the 80dp square and trims the overflow; for
            // example, a 160x100 image is scaled by 0.8 to 128x80, and 24dp is cut off each side.
            AsyncImage(
              model = imageRequest,
              contentDescription = "User avatar",
              modifier =
                Modifier.size(80.dp)
                  .background(
                    color = colorResource(ResourceIds.color.brandColor_66),
                    shape = CircleShape,
                  )
                  .clip(CircleShape)
                  .border(1.dp, colorResource(ResourceIds.color.dividerColor), CircleShape),
              contentScale = ContentScale.Crop,
            )
          }

          // This column sits below the header row and holds the remaining plans, the management
          // text and the button. With three plans it draws a divider, then plans[1], then a
          // divider, then plans[2]; with one plan the loop draws nothing. The loop runs in both
          // branches, so in the guest or free case plans[0] is not shown anywhere.
          Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
          ) {
            // The first plan is already shown in the header row
            userSubscriptionOption.plans.forEachIndexed { index, plan ->
              if (index != 0) {
                // The divider comes before each extra plan rather than after, so no divider trails
                // the last plan. The 16dp padding above and below adds to its 1dp height.
                HorizontalDivider(
                  modifier =
                    Modifier.padding(top = 16.dp, bottom = 16.dp).fillMaxWidth().height(1.dp),
                  color = MaterialTheme.colorScheme.outlineVariant,
                )
                // Same four-row layout as the header's plan block, drawn for this loop's plan
                // instead of plans[0].
                Column(
                  verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                  horizontalAlignment = Alignment.Start,
                ) {
                  Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                  ) {
                    Text(
                      text = stringResource(ResourceIds.string.plan),
                      style =
                        TextStyle(
                          color = MaterialTheme.colorScheme.onSurface,
                          fontSize = 14.sp,
                          fontWeight = FontWeight(680),
                          fontFamily =
                            FontFamily(
                              Font(
                                ResourceIds.font.universal_sans_680,
                              ),
                            ),
                        )
                    )
                    Text(
                      text = plan.plan,
                      style =
                        TextStyle(
                          color = MaterialTheme.colorScheme.onSurface,
                          fontSize = 14.sp,
                          fontWeight = FontWeight(480),
                          fontFamily =
                            FontFamily(
                              Font(
                                ResourceIds.font.universal_sans_480,
                              ),
                            ),
                        )
                    )
                  }
                  Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                  ) {
                    Text(
                      text = stringResource(ResourceIds.string.purchased),
                      style =
                        TextStyle(
                          color = MaterialTheme.colorScheme.onSurface,
                          fontSize = 14.sp,
                          fontWeight = FontWeight(680),
                          fontFamily =
                            FontFamily(
                              Font(
                                ResourceIds.font.universal_sans_680,
                              ),
                            ),
                        )
                    )
                    Text(
                      text = plan.source,
                      style =
                        TextStyle(
                          color = MaterialTheme.colorScheme.onSurface,
                          fontSize = 14.sp,
                          fontWeight = FontWeight(480),
                          fontFamily =
                            FontFamily(
                              Font(
                                ResourceIds.font.universal_sans_480,
                              ),
                            ),
                        )
                    )
                  }
                  Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                  ) {
                    Text(
                      text = stringResource(ResourceIds.string.subscribed),
                      style =
                        TextStyle(
                          color = MaterialTheme.colorScheme.onSurface,
                          fontSize = 14.sp,
                          fontWeight = FontWeight(680),
                          fontFamily =
                            FontFamily(
                              Font(
                                ResourceIds.font.universal_sans_680,
                              ),
                            ),
                        )
                    )
                    Text(
                      text = plan.purchaseDate,
                      style =
                        TextStyle(
                          color = MaterialTheme.colorScheme.onSurface,
                          fontSize = 14.sp,
                          fontWeight = FontWeight(480),
                          fontFamily =
                            FontFamily(
                              Font(
                                ResourceIds.font.universal_sans_480,
                              ),
                            ),
                        )
                    )
                  }
                  // As in the header, an empty endDate leaves out the expires row for this plan
                  // only.
                  if (plan.endDate.isNotEmpty()) {
                    Row(
                      horizontalArrangement = Arrangement.spacedBy(8.dp),
                      verticalAlignment = Alignment.Top,
                    ) {
                      Text(
                        text = stringResource(ResourceIds.string.expires),
                        style =
                          TextStyle(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(680),
                            fontFamily =
                              FontFamily(
                                Font(
                                  ResourceIds.font.universal_sans_680,
                                ),
                              ),
                          )
                      )
                      Text(
                        text = plan.endDate,
                        style =
                          TextStyle(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(480),
                            fontFamily =
                              FontFamily(
                                Font(
                                  ResourceIds.font.universal_sans_480,
                                ),
                              ),
                          )
                      )
                    }
                  }
                }
              }
            }
            // The management text is drawn only when manageString is non-null; an empty string
            // would still add an empty Text with 20dp top padding. It uses 16sp, larger than the
            // 14sp detail rows.
            userSubscriptionOption.manageString?.let {
              Text(
                text = it,
                modifier = Modifier.padding(top = 20.dp),
                style =
                  TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(480),
                    fontFamily =
                      FontFamily(
                        Font(
                          ResourceIds.font.universal_sans_480,
                        ),
                      ),
                  ),
              )
            }
            // The button's style depends on the same isGuestOrFree() check as the header: a filled
            // dark button in the guest or free case, otherwise a transparent button with an
            // outline. In both cases no button is drawn when buttonText is null.
            if (userSubscriptionOption.isGuestOrFree()) {
              // Uses the darkButtonBackground colour resource with 35dp horizontal content
              // padding. The default, disabled, focused and hovered elevations are zeroed;
              // pressedElevation is not passed, so it keeps the ButtonDefaults value.
              userSubscriptionOption.buttonText?.let { text ->
                Button(
                  onClick = { action?.invoke() },
                  modifier =
                    Modifier.padding(top = 20.dp)
                      .height(35.dp)
                      .fillMaxWidth(),
                  shape = RoundedCornerShape(4.dp),
                  colors =
                    ButtonDefaults.buttonColors(
                      containerColor = colorResource(ResourceIds.color.darkButtonBackground),
                    ),
                  elevation =
                    ButtonDefaults.buttonElevation(
                      defaultElevation = 0.dp,
                      disabledElevation = 0.dp,
                      focusedElevation = 0.dp,
                      hoveredElevation = 0.dp,
                    ),
                  contentPadding = PaddingValues(horizontal = 35.dp, vertical = 0.dp),
                ) {
                  // The label is drawn by building a ButtonTextInverted with the text and calling
                  // its drawLabel with that object as the receiver, inside the button's content
                  // lambda.
                  with(ButtonTextInverted(text)) { drawLabel() }
                }
              }
            } else {
              // Outlined variant: a transparent container, a 1dp onBackground border and tighter
              // 10dp horizontal padding, with the same zeroed elevations as the filled button.
              userSubscriptionOption.buttonText?.let { text ->
                Button(
                  onClick = { action?.invoke() },
                  modifier =
                    Modifier.padding(top = 20.dp)
                      .height(35.dp)
                      .fillMaxWidth(),
                  shape = RoundedCornerShape(4.dp),
                  colors =
                    ButtonDefaults.buttonColors(
                      containerColor = Color.Transparent,
                    ),
                  elevation =
                    ButtonDefaults.buttonElevation(
                      defaultElevation = 0.dp,
                      disabledElevation = 0.dp,
                      focusedElevation = 0.dp,
                      hoveredElevation = 0.dp,
                    ),
                  border = BorderStroke(1.dp, MaterialTheme.colorScheme.onBackground),
                  contentPadding =
                    PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                ) {
                  // Same drawLabel call as the filled button, but built from ButtonText instead of
                  // ButtonTextInverted.
                  with(ButtonText(text)) { drawLabel() }
                }
              }
            }
          }
        }
      }
      // Closes the card with a 1dp line inset 16dp on each side, 25dp below the header block. It
      // uses surfaceVariant, the header's own tint.
      HorizontalDivider(
        modifier = Modifier.padding(start = 16.dp, top = 25.dp, end = 16.dp).fillMaxWidth().height(1.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
      )
    }
  }
}

/**
 * PreviewScreenSizes adds previews at several device sizes, and the two Preview annotations add a
 * light and a night render. This composable's content therefore appears in each of those previews.
 */
@PreviewScreenSizes
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, backgroundColor = 0L, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun UserSubscriptionOptionComposePreview() {
  // Both sample plans have a non-empty endDate, so each preview shows the expires row for the
  // header plan and for the second plan.
  val previewPlans =
    listOf(
      SubscriptionPlan(
        plan = "User plan 1",
        source = "Google Play",
        purchaseSource = "Source",
        purchaseDate = "Date",
        endDate = "Date",
        willRenew = false,
        managementUrl = null,
        managementText = "Management text",
      ),
      SubscriptionPlan(
        plan = "User plan 2",
        source = "Google Play",
        purchaseSource = "Source 2",
        purchaseDate = "Date 2",
        endDate = "Date 2",
        willRenew = false,
        managementUrl = null,
        managementText = "Management text 2",
      ),
    )

  // The option is built with positional arguments, so this call has to keep the constructor's
  // parameter order; reordering the constructor would silently mismatch these values wherever the
  // types agree.
  val previewUserSubscriptionOption =
    UserSubscriptionOption(
      "User Id",
      "",
      "Lets get started",
      false,
      null,
      previewPlans,
    )

  // With action null, any button that appears in the preview does nothing when tapped.
  UserSubscriptionOptionCompose(userSubscriptionOption = previewUserSubscriptionOption, action = null)
}
