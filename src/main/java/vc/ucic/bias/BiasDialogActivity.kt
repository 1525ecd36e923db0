/*
 * Hosts the bias methodology Compose screen and defines styled text, spacer and label composables.
 * onCreate injects the ViewModelFactory, builds BiasViewModel through it, and gives BiasScreen one
 * web-opening callback for the bias, factuality and ownership links, plus finish() for its action.
 * makeIntent targets this activity and stores the section as a string extra, turning null into an
 * empty string. Each internal composable value renders one string resource or a fixed spacer, so
 * code in this module can pass them as content slots.
 */
package vc.ucic.bias

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.rennomex.alerts.model.ViewModelFactory
import com.rennomex.multiplatform.ui.compose.screens.BiasScreen
import com.rennomex.multiplatform.ui.viewmodel.BiasViewModel
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.dagger.Injector
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lannorio.R

/**
 * Shows the bias methodology screen; the section given to makeIntent starts open. The intent
 * extras reach BiasViewModel's saved state, which reads the section under "faq_section".
 */
class BiasDialogActivity : BaseActivity() {

    /**
     * Filled by Injector.inject in onCreate; because it is lateinit, reading it before that call
     * throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before anything reads viewModelFactory, which has no value until this call fills
        // it.
        Injector.inject(this)
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the provider hands back the same BiasViewModel after a
        // configuration change instead of building a new one through the factory.
        val model = ViewModelProvider(this, viewModelFactory)[BiasViewModel::class.java]
        // One lambda serves all three link kinds: each click passes its own url and title, which
        // open in the in-app web screen with this activity as context.
        val openWeb: (String, String) -> Unit = { url, title -> navigation.openWebActivity(this, url, title) }
        setContent {
            // The action click only closes this activity.
            BiasScreen(
                model = model,
                onBiasClick = openWeb,
                onFactualityClick = openWeb,
                onOwnershipClick = openWeb,
                onActionClick = { finish() }
            )
        }
    }

    companion object {
        @JvmStatic
        fun makeIntent(context: Context, section: String?): Intent =
            Intent(context, BiasDialogActivity::class.java).putExtra("faq_section", section ?: "")
    }
}

/**
 * Shows the literal word "Text" in the default style, at the top start of a Column.
 */
internal val placeholderTextContent: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        Text(
            text = "Text"
        )
    }
}

/**
 * The weight is 320 + 160 = 480, which matches the universal_sans_480 font file it loads. The
 * other 15 sp body blocks use the same pair.
 */
internal val biasComparisonTextContent: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        Text(
            text = stringResource(R.string.bias_comparison_text),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp,
                fontFamily = FontFamily(
                    Font(R.font.universal_sans_480)
                ),
                fontWeight = FontWeight(320 + 160)
            )
        )
    }
}

/**
 * A 96 dp blank item whose LazyItemScope receiver lets it be passed straight to a lazy list's item
 * call.
 */
internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(96.dp))
}

internal val breakdownTextContent: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        Text(
            text = stringResource(R.string.breakdown_text),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp,
                fontFamily = FontFamily(
                    Font(R.font.universal_sans_480)
                ),
                fontWeight = FontWeight(320 + 160)
            )
        )
    }
}

/**
 * Unlike the other body blocks, this one is not wrapped in a Column, so it sits directly in its
 * caller's layout.
 */
internal val summaryTextContent: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.summary_text),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 15.sp,
            fontFamily = FontFamily(
                Font(R.font.universal_sans_480)
            ),
            fontWeight = FontWeight(320 + 160)
        )
    )
}

/**
 * The RowScope receiver matches a Material3 Button's content slot. The weight is 320 + 360 = 680,
 * which pairs with universal_sans_680.
 */
internal val closeButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.close),
        style = TextStyle(
            color = MaterialTheme.colorScheme.inverseOnSurface,
            fontSize = 18.sp,
            fontFamily = FontFamily(
                Font(R.font.universal_sans_680)
            ),
            fontWeight = FontWeight(320 + 360),
            textAlign = TextAlign.Center
        )
    )
}

/**
 * A section header at 28 sp with weight 320 + 480 = 800, the universal_sans_800 file. It is padded
 * 16 dp at the sides, 25 dp above and 16 dp below.
 */
internal val supportingInformationHeaderItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.supporting_information),
        modifier = Modifier
            .padding(start = 16.dp, top = 25.dp, end = 16.dp, bottom = 16.dp),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 28.sp,
            fontFamily = FontFamily(
                Font(R.font.universal_sans_800)
            ),
            fontWeight = FontWeight(320 + 480),
            textAlign = TextAlign.Start
        )
    )
}

internal val factualityTextContent: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        Text(
            text = stringResource(R.string.factuality_text),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp,
                fontFamily = FontFamily(
                    Font(R.font.universal_sans_480)
                ),
                fontWeight = FontWeight(320 + 160)
            )
        )
    }
}

internal val organizeTextContent: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        Text(
            text = stringResource(R.string.organize_text),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp,
                fontFamily = FontFamily(
                    Font(R.font.universal_sans_480)
                ),
                fontWeight = FontWeight(320 + 160)
            )
        )
    }
}

internal val ownershipTextContent: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        Text(
            text = stringResource(R.string.ownership_text),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp,
                fontFamily = FontFamily(
                    Font(R.font.universal_sans_480)
                ),
                fontWeight = FontWeight(320 + 160)
            )
        )
    }
}
