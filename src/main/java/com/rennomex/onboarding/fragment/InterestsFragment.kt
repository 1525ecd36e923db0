/*
 * Shows the onboarding step where the user picks interests to follow, as a Compose screen hosted
 * in a fragment. Two activity-scoped view models drive it: OnboardingViewModel supplies the UI
 * state, records follow and unfollow toggles, and finishes onboarding, while SubscriptionViewModel
 * makes the free-trial check at the end. Attaching injects the factory and obtains both view
 * models, and view creation configures the subscription model and requests the interest items.
 * Compose then collects the state and shows a spinner or the list. Continue follows the picked
 * interests when there are any, then hands over to the free-trial check.
 */
package com.rennomex.onboarding.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.constraintlayout.compose.Dimension
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerBottomAnchor
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import androidx.compose.material3.CircularProgressIndicator
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import com.rennomex.core.ui.isDeviceTablet
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest
import com.rennomex.onboarding.R
import com.rennomex.onboarding.dagger.InjectorForOnboarding
import com.rennomex.onboarding.domain.InterestOnboardingUiState
import com.rennomex.onboarding.model.OnboardingViewModel
import com.rennomex.onboarding.model.OnboardingViewModelFactory
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import timber.log.Timber
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.subviews.BaseFragment

class InterestsFragment : BaseFragment() {

  /**
   * Filled by InjectorForOnboarding.inject in onAttach and read right after to build both view
   * models, so injection has to come first.
   */
  @Inject lateinit var viewModelFactory: OnboardingViewModelFactory
  private lateinit var viewModel: OnboardingViewModel
  private lateinit var subscriptionViewModel: SubscriptionViewModel

  companion object {
    fun newInstance(): Fragment {
      return InterestsFragment()
    }
    /**
     * Map keys that tie the two lists in the UI state to the sections of the list; only FOLLOWED
     * is looked up by name, and every other key is drawn as a plain group.
     */
    private const val ALL = "all"
    private const val FOLLOWED = "followed"
  }

  override val firebaseScreen: String get() {
    return ""
  }

  override fun getLayoutResource(): Int {
    return R.layout.fragment_onboarding_profiles
  }

  /**
   * Both providers use requireActivity(), so these instances are shared with anything else that
   * asks the same activity for the same view model classes with this factory.
   */
  override fun onAttach(context: Context) {
    InjectorForOnboarding.inject(this)
    super.onAttach(context)
    viewModel =
      ViewModelProvider(requireActivity(), viewModelFactory)
        .get(OnboardingViewModel::class.java)

    subscriptionViewModel =
      ViewModelProvider(requireActivity(), viewModelFactory)
        .get(SubscriptionViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    Timber.d("Lifecycle UserFollowing onCreateView()")

    // The view is a ComposeView rather than an inflated layout, so the layout resource from
    // getLayoutResource is not used to build it.
    return ComposeView(requireContext()).apply {
      // Ties disposal of the composition to the fragment's view lifecycle, so it lives through
      // detach and reattach and ends only when that view is destroyed.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        // darkMode is passed as true on every composition, so the theme does not follow the system
        // setting here.
        val appTheme = true
        GroundKmpAppTheme(darkMode = appTheme) {
          Scaffold(
            modifier = Modifier.safeDrawingPadding(),
            containerColor = MaterialTheme.colorScheme.background,
          ) { contentPadding ->
            Box(modifier = Modifier.padding(contentPadding)) {
              // collectAsState recomposes this box each time uiState emits, switching between the
              // spinner and the list.
              val uiState = viewModel.uiState.collectAsState()
              val isTablet = requireActivity().isDeviceTablet()

              // Any state other than Content or Loading leaves the box empty.
              when (val state = uiState.value) {
                is InterestOnboardingUiState.Content -> {
                  // persistentMapOf keeps insertion order, so ALL comes before FOLLOWED when
                  // interestListContent iterates the map.
                  val map = persistentMapOf(
                    ALL to state.interests,
                    FOLLOWED to state.followedInterests)
                  InterestList(isTablet = isTablet, map)
                }
                is InterestOnboardingUiState.Loading -> LoadingScreen()
                else -> {}
              }
            }
          }
        }
      }
    }
  }

  /**
   * Runs on every resume, including a return from the background, not only on the first display.
   */
  override fun onResume() {
    super.onResume()
    viewModel.onInterestsScreenShown()
  }

  /**
   * Fills the whole box so the centred spinner sits in the middle of the screen.
   */
  @Composable fun LoadingScreen() {
    ConstraintLayout(modifier = Modifier.fillMaxWidth().fillMaxHeight()) { loadingScreenContent() }
  }

  /** A 40 dp spinner with a 4 dp stroke in the universal white colour, centred in the layout. */
  @Composable private fun ConstraintLayoutScope.loadingScreenContent() {
    val progress = createRef()
    CircularProgressIndicator(
      Modifier.size(40.dp).constrainAs(progress) { centerTo(parent) },
      colorResource(R.color.universalWhite),
      4.dp,
    )
  }

  /**
   * The subscription model is configured before the items are requested, so it is ready by the
   * time Continue can reach isFreeTrialAvailable.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Timber.d("Lifecycle UserFollowing onViewCreated()")
    subscriptionViewModel.configure(requireContext(), preferences.user)
    viewModel.getOnboardingInterestItems(false)
  }

  /**
   * The coroutine scope is remembered with this composable and cancelled when it leaves the
   * composition. A one-second delay started by Continue therefore reaches finish() only while the
   * list is still shown.
   */
  @Composable fun InterestList(isTablet: Boolean, map: ImmutableMap<String, List<Interest>>) {
    val coroutine = rememberCoroutineScope()
    ConstraintLayout(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
      interestListContent(map, coroutine)
    }
  }

  /**
   * The interest list above a footer as tall as its continue button and skip text (drawn in the
   * transparent colour, with no action): followed interests first (with their header and, when
   * there are any, a divider), then the other groups in the map's key order.
   */
  @Composable private fun ConstraintLayoutScope.interestListContent(
    interests: ImmutableMap<String, List<Interest>>,
    coroutineScope: CoroutineScope,
  ) {
    // The list's top links to the parent and its bottom to the footer's top, with
    // fillToConstraints, so it takes whatever height the wrap-content footer leaves and scrolls
    // above it.
    val (list, footer) = createRefs()
    val dividerColor = colorResource(id = R.color.menuDividerColorUniversal)
    LazyColumn(
      modifier = Modifier.fillMaxWidth().constrainAs(list) {
        top.linkTo(parent.top)
        bottom.linkTo(footer.top)
        width = Dimension.matchParent
        height = Dimension.fillToConstraints
      },
      contentPadding = PaddingValues(bottom = 20.dp),
    ) {
      // The header is added even when the followed list is missing, and FollowedHeader then shows
      // a count of zero.
      header { FollowedHeader(interests[FOLLOWED]) }
      // Example: 2 followed and 5 in ALL gives one header, 2 rows, one divider, then 5 rows, which
      // makes 9 lazy items.
      interests[FOLLOWED]?.takeIf { it.isNotEmpty() }?.let { followed ->
        items(followed.size) { index -> InterestItem(followed[index]) }
        header { HorizontalDivider(thickness = 0.5.dp, color = dividerColor) }
      }
      for ((key, group) in interests) {
        // FOLLOWED is skipped here because its rows were already added above.
        if (key != FOLLOWED) items(group.size) { index -> InterestItem(group[index]) }
      }
    }
    Column(
      modifier = Modifier.fillMaxWidth().constrainAs(footer) {
        bottom.linkTo(parent.bottom)
        width = Dimension.matchParent
        height = Dimension.wrapContent
      }.digestAudioPlayerBottomAnchor(),
    ) {
      HorizontalDivider(thickness = 0.5.dp, color = dividerColor)
      Button(
        onClick = { onContinueClicked(coroutineScope, interests) },
        modifier = Modifier.padding(14.dp, 20.dp, 14.dp, 16.dp).fillMaxWidth().height(44.dp),
        shape = RoundedCornerShape(40.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.onboardingButtonBackground)),
        elevation = ButtonDefaults.buttonElevation(
          defaultElevation = 0.dp,
          focusedElevation = 0.dp,
          hoveredElevation = 0.dp,
          disabledElevation = 0.dp,
        ),
      ) {
        Text(text = stringResource(id = R.string.continue_word))
      }
      Text(
        modifier = Modifier.padding(14.dp, 0.dp, 14.dp, 12.dp).align(Alignment.CenterHorizontally),
        text = stringResource(id = R.string.skip_onboarding),
        color = colorResource(id = R.color.transparentColor),
        fontSize = 16.sp,
      )
    }
  }

  /**
   * Continue: with nothing followed, finishes onboarding after a second; otherwise follows the
   * picked interests first. Either way the free-trial check decides how onboarding ends.
   */
  private fun onContinueClicked(coroutineScope: CoroutineScope, interests: ImmutableMap<String, List<Interest>>) {
    // The view model and the analytics event are told about the click before any follow or finish
    // work starts.
    viewModel.onInterestsContinueClicked()
    multiplatformLogger.logAmplitudeEvent(
      "Onboarding-Navigate",
      hashMapOf("Action" to "next", "Card" to "2").toImmutableMap(),
    )
    // Built as a lambda so that both branches below run the same completion sequence: mark
    // onboarding completed, then let the free-trial check pick which finishing call runs.
    val finish = {
      viewModel.onboardingCompleted()
      subscriptionViewModel.isFreeTrialAvailable(
        { viewModel.finishOnboardingWithSelectedProfile() },
        { viewModel.finishOnboardingWithSelectedProfileAndStartTrial() },
      )
    }
    coroutineScope.launch {
      // isNullOrEmpty also covers a map without the FOLLOWED key, which then takes the delay
      // branch.
      if (interests[FOLLOWED].isNullOrEmpty()) {
        delay(1000.milliseconds)
        finish()
      } else {
        // finish() runs only when followInterests invokes its callback.
        viewModel.followInterests { finish() }
      }
    }
  }

  /**
   * Wraps a single lazy item so that the header and the divider scroll together with the rows.
   */
  private fun LazyListScope.header(content: @Composable LazyItemScope.() -> Unit) {
    item(content = content)
  }

  /**
   * One row per interest. Its look and its action both depend only on interest.follow, so a toggle
   * shows up only after the view model emits a state holding the changed Interest.
   */
  @Composable
  fun InterestItem(interest: Interest) {
    val iconColor = colorResource(id = R.color.universalWhite)
    // 64 dp of height minus 8 dp of padding above and below leaves 48 dp, matching the icon size.
    Row(
      modifier = Modifier.fillMaxWidth()
        .height(64.dp)
        .padding(start = 14.dp, end = 14.dp, top = 8.dp, bottom = 8.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      AsyncImage(
        model = interest.icon,
        modifier = Modifier.size(48.dp, 48.dp).clip(CircleShape),
        contentDescription = stringResource(R.string.onboarding_interest_icon),
      )

      Spacer(modifier = Modifier.size(16.dp))

      Text(
        modifier = Modifier.weight(1f),
        text = interest.name,
        fontFamily =
        FontFamily(
          Font(
            resId =
              if (interest.follow) R.font.sohne_kraftig else R.font.sohne_buch,
          ),
        ),
        fontSize = 18.sp,
        color = colorResource(id = R.color.universalWhite),
      )

      Spacer(modifier = Modifier.size(16.dp))

      Image(
        modifier = Modifier.width(24.dp).height(24.dp).clickable {
          val interestName = interest.name
          val placement = "Onboarding"
          if (interest.follow) {
            multiplatformLogger.unfollowInterest(interestName, placement)
            viewModel.unfollowInterest(interest)
          } else {
            multiplatformLogger.followInterest(interestName, placement)
            viewModel.followInterest(interest)
          }
        },
        painter =
          painterResource(
            id = if (interest.follow) R.drawable.ic_switch_check_icon else R.drawable.ic_plus,
          ),
        contentDescription = stringResource(R.string.onboarding_interest_action_item),
        colorFilter =
          ColorFilter.tint(
            color = iconColor,
          ),
      )
    }
  }

  @Composable
  fun ContentPreview() {
    // With an empty map the list shows only the header with a 0/3 count, followed by the footer.
    InterestList(false, persistentMapOf())
  }

  @Composable
  fun FollowedHeader(followed: List<Interest>?) {
    // Stacks a title row and a subtitle in the first lazy item of the list.
    Column(
      modifier = Modifier.fillMaxWidth(),
      horizontalAlignment = Alignment.Start,
      verticalArrangement = Arrangement.Top,
    ) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        Text(
          modifier = Modifier.padding(start = 14.dp, top = 25.dp, bottom = 20.dp),
          fontSize = 22.sp,
          text = stringResource(id = R.string.onboarding_personalize_feed),
          fontFamily = FontFamily(Font(R.font.sohne)),
          color = colorResource(R.color.universalWhite),
        )
        // The weighted spacer takes the free width, pushing the count badge to the row's end.
        Spacer(modifier = Modifier.weight(1f))

        Box(
          modifier = Modifier.padding(end = 14.dp)
            .size(36.dp)
            .background(
              color = colorResource(R.color.carouselBackgroundColor),
              shape = CircleShape,
            )
            .align(Alignment.CenterVertically),
          contentAlignment = Alignment.Center,
        ) {
          Text(
            text = "${followed?.size.let { it } ?: 0}/3",
            fontFamily = FontFamily(Font(R.font.sohne)),
            fontSize = 12.sp,
            color = colorResource(R.color.textColor),
            modifier = Modifier.padding(start = 3.dp, top = 3.dp, end = 3.dp, bottom = 3.dp),
          )
        }
      }

      // The subtitle sits under the title row, using the same 14 dp start inset as the rows below.
      Text(
        modifier = Modifier.padding(start = 14.dp, bottom = 20.dp),
        fontSize = 15.sp,
        text = stringResource(id = R.string.onboarding_select_personalized_topics),
        fontFamily = FontFamily(Font(R.font.sohne_buch)),
        color = colorResource(R.color.universalWhite),
      )
    }
  }
}
