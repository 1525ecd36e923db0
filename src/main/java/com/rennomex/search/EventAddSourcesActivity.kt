/*
 * Hosts the suggest-a-news-source Compose screen. onCreate injects the activity, obtains the view
 * model through the injected ViewModelFactory, and wires the screen's callbacks to finish the
 * activity or open the interest, feedback and subscription screens through the base class's
 * navigation. makeIntent builds the explicit intent that starts it.
 */
package com.rennomex.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.SuggestNewsSourceScreen
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.viewmodel.SuggestNewsSourceViewModel
import com.rennomex.search.dagger.InjectorForSearch
import com.rennomex.search.viewmodel.ViewModelFactory
import javax.inject.Inject
import vc.ucic.BaseActivity

/**
 * The suggest-a-news-source screen that Navigation.openNewSourcesActivity starts: it shows
 * SuggestNewsSourceScreen with the SuggestNewsSourceViewModel of the search view model factory.
 */
class EventAddSourcesActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var multiplatformLogger: MultiplatformLogger

    @Inject
    lateinit var betaMembership: BetaMembership

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, like the other activities, so the base class finds its
        // fields set.
        InjectorForSearch.inject(this)
        super.onCreate(savedInstanceState)
        // The provider is scoped to this activity, so the same view model comes back after a
        // rotation and the screen keeps its state.
        val viewModel = ViewModelProvider(this, viewModelFactory)[SuggestNewsSourceViewModel::class.java]
        setContent {
            GroundKmpAppTheme {
                // Each callback passes this activity as the context, so the opened screens start
                // on top of it.
                SuggestNewsSourceScreen(
                    model = viewModel,
                    onBack = { finish() },
                    onInterestSelected = { interestId -> navigation.openInterestActivity(this, interestId) },
                    onFeedback = { email, user -> navigation.openLegacyFeedbackActivity(this, email, user) },
                    onSubscribe = { tier -> navigation.openSubscriptionOptionsActivity(this, tier) },
                )
            }
        }
    }

    companion object {
        /**
         * Lets Java callers write EventAddSourcesActivity.makeIntent(context) without going
         * through Companion.
         */
        @JvmStatic
        fun makeIntent(context: Context): Intent = Intent(context, EventAddSourcesActivity::class.java)
    }
}
