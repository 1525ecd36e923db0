/*
 * Holds reusable composable slot lambdas for the story screen menu: text labels read from string
 * resources, icons read from drawable resources, an empty slot, and a preview that renders
 * StoryScreenMenuComposable with sample data. Each property is declared with a getter, so every
 * read evaluates its lambda expression again rather than returning a stored field value. Text and
 * icons share the theme's onBackground colour so the menu rows look alike. No state is shared
 * between the properties, and they can be read in any order.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.extensions.createInterest

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_info
import obdebex.ground_multiplatform.generated.resources.ic_m_notifications_on
import obdebex.ground_multiplatform.generated.resources.ic_m_share
import obdebex.ground_multiplatform.generated.resources.ic_m_wrench
import obdebex.ground_multiplatform.generated.resources.faq
import obdebex.ground_multiplatform.generated.resources.report_issue
import obdebex.ground_multiplatform.generated.resources.share_story
import obdebex.ground_multiplatform.generated.resources.test_push

import kotlinx.collections.immutable.persistentListOf

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Unlike the other text slots, this label is wrapped in a full-width Row that is start-arranged
 * and vertically centred, so it stretches across whatever slot it is placed in.
 */
val shareStoryRowContent: @Composable () -> Unit
    get() = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()) {
            // The colour is set explicitly to onBackground, matching the tint of every icon below.
            Text(
                color = MaterialTheme.colorScheme.onBackground,
                text = stringResource(Res.string.share_story))
        }

    }

/**
 * Fixed at 24 dp, the same size as the info and wrench icons.
 */
val shareIconContent: @Composable () -> Unit
    get() = {
        Icon(
            painterResource(Res.drawable.ic_m_share),
            contentDescription = "Localized description",
            Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onBackground
        )

    }

val testPushTextContent: @Composable () -> Unit
    get() = {
        Text(
            color = MaterialTheme.colorScheme.onBackground,
            text = stringResource(Res.string.test_push))

    }

/**
 * Sized by the Material 3 SwitchDefaults.IconSize rather than the fixed 24 dp used by the other
 * icons.
 */
val notificationsIconContent: @Composable () -> Unit
    get() = {
        Icon(
            painterResource(Res.drawable.ic_m_notifications_on),
            contentDescription = "Localized description",
            Modifier.size(SwitchDefaults.IconSize),
            tint = MaterialTheme.colorScheme.onBackground
        )

    }

val faqTextContent: @Composable () -> Unit
    get() = {
        Text(
            color = MaterialTheme.colorScheme.onBackground,
            text = stringResource(Res.string.faq))

    }

val infoIconContent: @Composable () -> Unit
    get() = {
        Icon(
            painterResource(Res.drawable.ic_m_info),
            contentDescription = "Localized description",
            Modifier.size(size = 24.dp),
            tint = MaterialTheme.colorScheme.onBackground)

    }

val reportIssueTextContent: @Composable () -> Unit
    get() = {
        Text(
            color = MaterialTheme.colorScheme.onBackground,
            text = stringResource(Res.string.report_issue))

    }

val wrenchIconContent: @Composable () -> Unit
    get() = {
        Icon(
            painterResource(Res.drawable.ic_m_wrench),
            contentDescription = "Localized description",
            Modifier.Companion.size(size = 24.dp),
            tint = MaterialTheme.colorScheme.onBackground)

    }

/**
 * An empty composable lambda: invoking it draws nothing.
 */
val emptyTraceContent: @Composable () -> Unit
    get() = {}

/**
 * Builds a StoryProperties from fixed sample values, including a single interest from
 * createInterest(1). It then passes that object to StoryScreenMenuComposable with the three
 * nullable arguments set to null and every callback a no-op: the first ignores the tier it
 * receives, and the other seven ignore the properties they receive. Interacting with the rendered
 * menu therefore changes nothing.
 */
val storyScreenMenuPreviewContent: @Composable () -> Unit
    get() = {
        val properties = StoryProperties(
            "sample_id",
            "Sample Story Title",
            "https://site.example",
            "https://site.example",
            false,
            5,
            3,
            persistentListOf(createInterest(1)))

            StoryScreenMenuComposable(
                Modifier.Companion,
                properties,
                null,
                null,
                null,
                { tier -> },
                { properties -> },
                { properties -> },
                { properties -> },
                { properties -> },
                { properties -> },
                { properties -> },
                { properties -> })

    }
