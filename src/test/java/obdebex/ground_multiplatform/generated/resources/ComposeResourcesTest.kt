/*
 * Renders SearchStoryV1Composable in a Robolectric activity with native graphics. It checks that
 * the card's text comes from the generated string and plural resources and that its menu icon is
 * drawn in the theme's tertiary label colour. The rendered Compose semantics tree is read for
 * click labels, texts and a content description, and a drawn bitmap is read for colour. A second
 * test reads generated strings through StringProviderImpl outside any composition.
 */
package obdebex.ground_multiplatform.generated.resources

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import com.rennomex.multiplatform.ui.compose.search.SearchStoryV1Composable
import com.rennomex.multiplatform.ui.design.GroundDesignTheme
import com.rennomex.multiplatform.ui.domain.search.SearchV1Story
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.utils.StringProviderImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The .cvr records keep the sizes that the accessors give (their padding lies in the key field, which is not read).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComposeResourcesTest {

  @Test
  fun searchStoryCardShowsTheTextAndImageOfItsKeys() {
    // setup() takes the activity to resumed, so setContent attaches a composition to a live
    // window.
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    // The tint is captured inside GroundDesignTheme in light mode, so it is the same colour the
    // card reads.
    var tint = Color.Unspecified
    // Two of the story's fields, 3 and "2h", feed the footer "2h • 3 sources". The title feeds the
    // click label "Open story …".
    val story = SearchV1Story("s1", "Floods in the north", null, false, 3, "2h", "https://example.org/s1", null)
    activity.setContent {
      GroundDesignTheme(isDarkMode = false) {
        tint = MaterialTheme.groundColors.typography_labels_label_tertiary_normal
        SearchStoryV1Composable(story = story, onClick = {}, onMenuClick = {})
      }
    }
    // Idling the main looper lets the composition run and lay out before the tree is read.
    shadowOf(Looper.getMainLooper()).idle()

    val root = activity.window.decorView.composeRoot()!!
    // Unmerged nodes keep each node's own label, text and description, instead of folding children
    // into their clickable parent.
    val nodes = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    // stringResource with an argument: the card's click label
    val clickLabels = nodes.mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.label?.trimEnd() }
    assertTrue(clickLabels.toString(), "Open story Floods in the north" in clickLabels)
    // pluralStringResource: the footer
    val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text.trimEnd() }
    assertTrue(texts.toString(), "2h \u2022 3 sources" in texts)
    // painterResource: the menu icon, a placeholder square that the card tints
    val icon = nodes.single {
      it.config.getOrNull(SemanticsProperties.ContentDescription)?.map(String::trimEnd) == listOf("Story menu")
    }
    // The whole root is drawn into an ARGB bitmap. The pixel at the centre of the icon's bounds
    // must equal the captured tint.
    val bitmap = Bitmap.createBitmap(root.view.width, root.view.height, Bitmap.Config.ARGB_8888)
    root.view.draw(Canvas(bitmap))
    val centre = icon.boundsInRoot.center
    assertEquals(tint.toArgb(), bitmap.getPixel(centre.x.toInt(), centre.y.toInt()))
  }

  /**
   * StringProviderImpl is built on the application alone and its suspend getString runs under
   * runBlocking. Both plain and formatted strings are expected to resolve without a composition.
   */
  @Test
  fun viewModelsReadComposeStringsThroughTheStringProvider() {
    val provider = StringProviderImpl(RuntimeEnvironment.getApplication())

    runBlocking {
      assertEquals("Topic hidden", provider.getString(Res.string.interest_restore_toast).trimEnd())
      assertEquals("Remove", provider.getString(Res.string.AlertSuccessActionConfirm).trimEnd())
      // The "Floods" argument fills the format, giving the same click-label string the card uses.
      assertEquals("Open story Floods", provider.getString(Res.string.search_v1_open_story, "Floods").trimEnd())
    }
  }

  /**
   * Depth-first search that returns this view if it is a ViewRootForTest, else the first match
   * among the children. A plain leaf view gives null.
   */
  private fun View.composeRoot(): ViewRootForTest? =
    this as? ViewRootForTest ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.composeRoot() }
}
