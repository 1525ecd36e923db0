/*
 * Hosts a Compose screen that shows factuality data for one event. onCreate injects dependencies
 * and rejects launches that lack the event_id or sort extras. It then reads the event id and
 * analytics tab, gets FactualityActivityViewModel through the injected factory, and sets
 * GroundKmpAppTheme content around FactualityScreen. The screen's callbacks come back to the
 * activity, which closes itself or navigates to the bias dialog or a source page, passing the
 * analytics tab along. Each onResume asks the view model to load the event's data, and the
 * top-level composables and lambda values below supply the title, icons, spacer and dividers as
 * reusable slots.
 */
package com.rennomex.analysis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.rennomex.analysis.dagger.InjectorForAnalysis
import com.rennomex.analysis.viewmodel.ViewModelFactory
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.FactualityScreen
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.viewmodel.FactualityActivityViewModel
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.adapters.environment.Environment
import vc.ucic.util.finishIfMissingStringExtras
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Shows the factuality analysis for an event.
 */
class FactualityActivity : BaseActivity() {

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var multiplatformEnvironment: MultiplatformEnvironment

    /**
     * Assigned in onCreate only after the extras check passes, so code that can run after an early
     * return must not read it unguarded.
     */
    private lateinit var viewModel: FactualityActivityViewModel

    /**
     * Stays null when onCreate returned early, and onResume relies on that to skip loading.
     */
    private var eventId: String? = null

    private fun finishActivity() {
        finish()
    }

    private fun openBiasDialog() {
        navigation.openBiasDialog(this)
    }

    /**
     * Forwards a source selection to navigation, passing openSwipe and analyticsTab through
     * unchanged.
     */
    private fun openPremiumSource(
        sourceId: String,
        sourceName: String,
        sort: SortOder,
        openSwipe: Boolean,
        analyticsTab: String
    ) {
        navigation.openPremiumSourceActivity(
            this,
            sourceId,
            sourceName,
            sort,
            openSwipe,
            analyticsTab
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        enableEdgeToEdge()
        // Fields are injected before super.onCreate so that the injected values already exist when
        // the base class's onCreate runs.
        InjectorForAnalysis.inject(this)
        super.onCreate(savedInstanceState)

        // When this returns true, onCreate stops here and leaves eventId null and viewModel unset;
        // makeIntent always writes both keys, so intents built there pass the check.
        if (finishIfMissingStringExtras(
                "event_id", "sort"
            )
        ) return

        eventId = intent.getStringExtra("event_id")
        // A missing tab becomes an empty string, the same value makeIntent uses by default.
        val analyticsTab = intent.getStringExtra("analytics_tab") ?: ""

        // ViewModelProvider keeps one instance per activity across configuration changes and asks
        // viewModelFactory to build it only the first time.
        viewModel = ViewModelProvider(this, viewModelFactory).get(FactualityActivityViewModel::class.java)

        setContent {
            themedContent(analyticsTab)
        }
    }

    @Composable
    private fun themedContent(analyticsTab: String) {
        GroundKmpAppTheme {
            factualityContent(analyticsTab)
        }
    }

    @Composable
    private fun factualityContent(analyticsTab: String) {
        // The screen's fourth lambda argument, named isPremium here, is passed as openSwipe, and
        // the analytics tab captured in onCreate is added as the last argument.
        FactualityScreen(
            model = viewModel,
            onBack = { finishActivity() },
            onAction = ::openBiasDialog,
            onOpenSource =
                { sourceId: String, sourceName: String, sort: SortOder, isPremium: Boolean ->
                    openPremiumSource(sourceId, sourceName, sort, isPremium, analyticsTab)
                }
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first one after onCreate, so returning from the
        // bias dialog or a source page fetches the data again.
        eventId?.also { viewModel.getFactualityInfoForEvent(it) }
    }

    companion object {

        /**
         * Builds the launch intent with the extras onCreate reads; the sort extra holds
         * SortOder.name, the enum constant's name, and JvmStatic lets Java callers invoke it on
         * the class.
         */
        @JvmStatic
        fun makeIntent(
            context: Context,
            eventId: String,
            sortOder: SortOder,
            analyticsTab: String = ""
        ): Intent =
            Intent(context, FactualityActivity::class.java).apply {
                putExtra("event_id", eventId)
                putExtra("sort", sortOder.name)
                putExtra("analytics_tab", analyticsTab)
            }
    }
}

/**
 * Back arrow tinted with the textColor resource; backIconLambda wraps it for slot parameters.
 */
@Composable
fun backIcon() {
	Icon(
		imageVector = Icons.Filled.ArrowBack,
		contentDescription = "Localized description",
		tint = colorResource(id = R.color.textColor)
	)
}

@Composable
fun helpIcon() {
	Icon(
		imageVector = Icons.Outlined.HelpOutline,
		contentDescription = "Localized description",
		tint = colorResource(id = R.color.textColor)
	)
}

/**
 * Single-line title in 22 sp, weight-800 font; text that does not fit is cut with an ellipsis.
 */
@Composable
fun title() {
	Text(
		text = stringResource(id = R.string.factuality_distribution),
		color = colorResource(R.color.textColor),
		fontSize = 22.sp,
		fontWeight = FontWeight(800),
		fontFamily = FontFamily(
			Font(R.font.universal_sans_800),
		),
		overflow = TextOverflow.Ellipsis,
		maxLines = 1,
	)
}

/**
 * The LazyItemScope receiver means these helpers can only be called inside a lazy list item block.
 */
@Composable
fun LazyItemScope.spacer() {
	Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Each divider is a 4 dp bar in carouselBackgroundColor with 16 dp of padding above it; the four
 * variants draw the same thing.
 */
@Composable
fun LazyItemScope.firstDivider() {
	HorizontalDivider(
		modifier = Modifier.padding(top = 16.dp),
		thickness = 4.dp,
		color = colorResource(R.color.carouselBackgroundColor)
	)
}

@Composable
fun LazyItemScope.secondDivider() {
	HorizontalDivider(
		modifier = Modifier.padding(top = 16.dp),
		thickness = 4.dp,
		color = colorResource(R.color.carouselBackgroundColor)
	)
}

@Composable
fun LazyItemScope.thirdDivider() {
	HorizontalDivider(
		modifier = Modifier.padding(top = 16.dp),
		thickness = 4.dp,
		color = colorResource(R.color.carouselBackgroundColor)
	)
}

@Composable
fun LazyItemScope.fourthDivider() {
	HorizontalDivider(
		modifier = Modifier.padding(top = 16.dp),
		thickness = 4.dp,
		color = colorResource(R.color.carouselBackgroundColor)
	)
}

/**
 * These values hold the composables as lambdas so they can be passed wherever a composable slot is
 * expected; the LazyItemScope ones need an item scope as receiver.
 */
val titleLambda: @Composable () -> Unit = @Composable { title() }

val backIconLambda: @Composable () -> Unit = @Composable { backIcon() }

val helpIconLambda: @Composable () -> Unit = @Composable { helpIcon() }

val spacerLambda: @Composable LazyItemScope.() -> Unit = @Composable { spacer() }

val firstDividerLambda: @Composable LazyItemScope.() -> Unit = @Composable { firstDivider() }

val secondDividerLambda: @Composable LazyItemScope.() -> Unit = @Composable { secondDivider() }

val thirdDividerLambda: @Composable LazyItemScope.() -> Unit = @Composable { thirdDivider() }

val fourthDividerLambda: @Composable LazyItemScope.() -> Unit = @Composable { fourthDivider() }
