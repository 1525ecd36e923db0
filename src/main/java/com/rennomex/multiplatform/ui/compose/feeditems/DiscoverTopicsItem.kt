/*
 * Draws a "discover topics" feed block made of a title, a pill-shaped tab row that picks one
 * section, and a wrapping grid of chips for the interests in that section. DiscoverTopicsItem
 * holds the selected section id in saveable state and passes it to the tab row, which reports taps
 * back through a callback that writes that state. Chips report taps to the caller with the
 * interest, its position within the shown section, and the section id. Each chip loads its icon
 * with Coil, using the environment's loader when one is given. Two sample sections at the end
 * supply data for previews.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.DiscoverTopicSection
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.discover_topics
import obdebex.ground_multiplatform.generated.resources.interest_icon_description
import org.jetbrains.compose.resources.stringResource

@Composable
fun DiscoverTopicsItem(
  sections: List<DiscoverTopicSection>,
  ui: MultiplatformEnvironment?,
  onInterestSelected: (Interest, Int, String) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Returning before any state is remembered means an empty list draws nothing, and it also guards
  // the calls to sections.first() below, which would throw on an empty list.
  if (sections.isEmpty()) return

  // joinToString uses ", " as its separator, so ids "suggested" and "trending" give the key
  // "suggested, trending"; reordering the sections changes the key as well.
  val sectionIds = sections.map { it.id }
  // Keyed on the section ids so the selection resets when the set of sections changes
  var selectedSectionId by rememberSaveable(sectionIds.joinToString()) {
    // The first section is where the selection starts and where it goes back to whenever the key
    // changes.
    mutableStateOf(sections.first().id)
  }
  // If the stored id matches no section, this falls back to the first one, and the tab row is
  // given this resolved id, so the highlighted tab always matches the chips shown.
  val selectedSection = sections.firstOrNull { it.id == selectedSectionId } ?: sections.first()

  Column(
    modifier =
      modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.background)
        .padding(top = 20.dp, bottom = 24.dp),
  ) {
    Text(
      text = stringResource(Res.string.discover_topics),
      modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
      color = MaterialTheme.colorScheme.onBackground,
      style = MaterialTheme.groundTypography.sectionTitleLg,
    )

    // The control only reports an id; writing it into the saved state recomposes this item with
    // the new section's chips.
    DiscoverTopicsSegmentedControl(
      sections = sections,
      selectedSectionId = selectedSection.id,
      onSectionSelected = { selectedSectionId = it },
      modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
    )

    FlowRow(
      modifier =
        Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
      horizontalArrangement = Arrangement.spacedBy(12.dp),
      verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      // The index counts within the selected section only, so the same index means different
      // interests in different sections, which is why the section id is passed too; tapping
      // "Media" in the sample "suggested" section reports index 2 and "suggested".
      selectedSection.interests.forEachIndexed { index, interest ->
        DiscoverTopicChip(
          interest = interest,
          ui = ui,
          onClick = { onInterestSelected(interest, index, selectedSection.id) },
        )
      }
    }
  }
}

/**
 * Lays the sections out as equal-width tabs inside one rounded track, and marks the tab whose id
 * equals selectedSectionId.
 */
@Composable
private fun DiscoverTopicsSegmentedControl(
  sections: List<DiscoverTopicSection>,
  selectedSectionId: String,
  onSectionSelected: (String) -> Unit,
  modifier: Modifier = Modifier,
) {
  val colors = MaterialTheme.groundColors

  // The 36dp track minus 2dp padding on each side leaves exactly the 32dp that each tab uses, so
  // tabs sit flush inside the track.
  androidx.compose.foundation.layout.Row(
    modifier =
      modifier
        .height(36.dp)
        .clip(RoundedCornerShape(1000.dp))
        .background(colors.buttons_secondary_secondary_default)
        .padding(2.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    sections.forEach { section ->
      val selected = section.id == selectedSectionId
      // weight(1f) gives each tab an equal share of the width, so long titles are cut to one line
      // with an ellipsis instead of widening their tab.
      Box(
        modifier =
          Modifier.weight(1f)
            .height(32.dp)
            .clip(RoundedCornerShape(1000.dp))
            .then(
              if (selected) {
                // A 1000dp corner radius is far more than half the 32dp height, so the highlight
                // and its border draw as a full pill.
                Modifier
                  .background(colors.backgrounds_page_primary)
                  .border(
                    width = 1.5.dp,
                    color = colors.strokes_tranlucent_stroke_translucent_min,
                    shape = RoundedCornerShape(1000.dp),
                  )
              } else {
                Modifier
              }
            )
            .selectable(
              selected = selected,
              role = Role.Tab,
              onClick = { onSectionSelected(section.id) },
            ),
        contentAlignment = Alignment.Center,
      ) {
        Text(
          text = section.title,
          color = colors.typography_normal_text_normal_max,
          style = MaterialTheme.groundTypography.labelMd,
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
        )
      }
    }
  }
}

/**
 * One tappable chip: clip comes before background and clickable, so the colour and the touch
 * ripple stay inside the rounded corners. Padding comes after clickable, so the whole 48dp chip
 * responds to taps. The 48dp height minus 8dp top and bottom padding leaves room for the 32dp
 * icon.
 */
@Composable
private fun DiscoverTopicChip(
  interest: Interest,
  ui: MultiplatformEnvironment?,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  val colors = MaterialTheme.groundColors

  androidx.compose.foundation.layout.Row(
    modifier =
      modifier
        .height(48.dp)
        .clip(RoundedCornerShape(8.dp))
        .background(colors.backgrounds_cards_card_normal_bg)
        .clickable(role = Role.Button, onClick = onClick)
        .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    TopicIcon(iconUrl = interest.icon, ui = ui)
    // The 220dp cap keeps a long name such as "Artificial Intelligence" from stretching the chip;
    // text beyond it is ellipsized.
    Text(
      text = interest.name,
      modifier = Modifier.widthIn(max = 220.dp),
      color = colors.typography_normal_text_normal_max,
      style = MaterialTheme.groundTypography.labelMd,
      maxLines = 1,
      overflow = TextOverflow.Ellipsis,
    )
  }
}

/**
 * Draws a 32dp rounded square in the secondary button colour as the backdrop; without a usable URL
 * only this square is shown.
 */
@Composable
private fun TopicIcon(
  iconUrl: String?,
  ui: MultiplatformEnvironment?,
  modifier: Modifier = Modifier,
) {
  val colors = MaterialTheme.groundColors
  Box(
    modifier =
      modifier.size(32.dp).clip(RoundedCornerShape(4.dp)).background(
        colors.buttons_secondary_secondary_default
      ),
    contentAlignment = Alignment.TopStart,
  ) {
    // Null or blank URLs skip loading entirely; every sample topic has a null icon, so previews
    // show only the backdrop.
    if (!iconUrl.isNullOrBlank()) {
      val request = ImageRequest.Builder(LocalContext.current).data(iconUrl).build()
      // The environment's loader is used when ui is given; with a null ui, Coil's shared singleton
      // loader for the current context is used instead.
      val imageLoader = ui?.imageLoader ?: SingletonImageLoader.get(LocalContext.current)
      // matchParentSize fills the 32dp box, and Crop fills it without empty bands, trimming any
      // overflow, which the box's 4dp rounded clip then cuts.
      AsyncImage(
        model = request,
        contentDescription = stringResource(Res.string.interest_icon_description),
        imageLoader = imageLoader,
        modifier = Modifier.matchParentSize(),
        contentScale = ContentScale.Crop,
      )
    }
  }
}

/**
 * Builds two preview sections, "suggested" with eight interests and "trending" with six, all of
 * category "topic"; it is internal, so only this module can call it.
 */
internal fun sampleDiscoverTopicSections(): List<DiscoverTopicSection> {
  return listOf(
    DiscoverTopicSection(
      id = "suggested",
      title = "Suggested",
      interests =
        listOf(
          sampleTopic(id = "business", name = "Business", category = "topic"),
          sampleTopic(id = "government", name = "Government", category = "topic"),
          sampleTopic(id = "media", name = "Media", category = "topic"),
          sampleTopic(id = "crime", name = "Crime", category = "topic"),
          sampleTopic(
            id = "ai",
            name = "Artificial Intelligence",
            category = "topic",
          ),
          sampleTopic(id = "economics", name = "Economics", category = "topic"),
          sampleTopic(id = "sports", name = "Sports", category = "topic"),
          sampleTopic(id = "china", name = "China", category = "topic"),
        ),
    ),
    DiscoverTopicSection(
      id = "trending",
      title = "Trending",
      interests =
        listOf(
          sampleTopic(
            id = "greenpeace",
            name = "Greenpeace",
            category = "topic",
          ),
          sampleTopic(id = "cartels", name = "Cartels", category = "topic"),
          sampleTopic(id = "elections", name = "Elections", category = "topic"),
          sampleTopic(
            id = "climate",
            name = "Climate Change",
            category = "topic",
          ),
          sampleTopic(
            id = "immigration",
            name = "Immigration",
            category = "topic",
          ),
          sampleTopic(
            id = "technology",
            name = "Technology",
            category = "topic",
          ),
        ),
    ),
  )
}

/** A preview topic with no follow state, links or bias data. */
private fun sampleTopic(id: String, name: String, category: String) =
  Interest(
    id = id, name = name, interestType = category, icon = null, follow = false, push = false,
    showLess = false, pin = false, location = "", twitter = null, wikipedia = null, website = null,
    bias = null, factuality = null, candidate = null, issues = null, ownership = null,
  )
