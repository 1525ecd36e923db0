/*
 * Routes members injection for Android entry points to the application's component. Each overload
 * takes the object Android created and reaches the UCICApplication through a context. Activities
 * and workers use their own applicationContext, fragments go through their host activity, the
 * service uses its application, and the widget provider uses the broadcast context. Each then
 * passes the same object to applicationComponent.inject. The overload is chosen at compile time by
 * the argument's static type. The cast throws ClassCastException if the application is not a
 * UCICApplication.
 */
package vc.ucic.dagger

import android.content.Context
import vc.ucic.FCMService
import vc.ucic.ForceUpdateActivity
import vc.ucic.SplashActivity
import vc.ucic.UCICApplication
import vc.ucic.bias.BiasDialogActivity
import vc.ucic.dialog.GroundBottomSheetFragment
import vc.ucic.dialog.SubscriptionRequiredDialog
import vc.ucic.login.GroundReloginWorker
import vc.ucic.uciccore.CollectionProfileActivity
import vc.ucic.uciccore.CollectionProfileFragment
import vc.ucic.uciccore.DisplaySettingsActivity
import vc.ucic.uciccore.EditSourceRatingActivity
import vc.ucic.uciccore.EditionsActivity
import vc.ucic.uciccore.Last24Activity
import vc.ucic.uciccore.Last24Fragment
import vc.ucic.uciccore.LocalNewsActivity
import vc.ucic.uciccore.LocationsSettingsActivity
import vc.ucic.uciccore.MainComposeNavigationActivity
import vc.ucic.uciccore.MainNavigationActivity
import vc.ucic.uciccore.MyTopicsActivity
import vc.ucic.uciccore.OrderActivity
import vc.ucic.uciccore.ReportActivity
import vc.ucic.uciccore.SourceProfileActivity
import vc.ucic.uciccore.SourceProfileFragment
import vc.ucic.uciccore.SourcesSettingsActivity
import vc.ucic.uciccore.SurveyActivity
import vc.ucic.uciccore.TopicsSettingsActivity
import vc.ucic.widget.GroundSmallWidgetProvider
import vc.ucic.widget.WidgetUpdateWorker

/**
 * Each entry point calls the overload for its own type before touching injected fields. Until then
 * those fields are unset.
 */
object Injector {
    /**
     * Inject UCIC Main activity
     */
    fun inject(activity: MainComposeNavigationActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }

    fun inject(activity: SplashActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }

    fun inject(activity: BiasDialogActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }

    fun inject(activity: MainNavigationActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so fragment
     * overloads must be called after attachment.
     */
    fun inject(fragment: SubscriptionRequiredDialog) {
        (fragment.requireActivity().applicationContext as UCICApplication).applicationComponent.inject(fragment)
    }

    fun inject(activity: ReportActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }

    fun inject(activity: DisplaySettingsActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }

    fun inject(activity: CollectionProfileActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }

    fun inject(fragment: CollectionProfileFragment) {
        (fragment.requireActivity().applicationContext as UCICApplication).applicationComponent.inject(fragment)
    }

    fun inject(activity: SourceProfileActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }

    fun inject(fragment: SourceProfileFragment) {
        (fragment.requireActivity().applicationContext as UCICApplication).applicationComponent.inject(fragment)
    }

    fun inject(activity: ForceUpdateActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }

    /**
     * A Service exposes its Application directly, so no context lookup is needed here.
     */
    fun inject(service: FCMService) {
        (service.application as UCICApplication).applicationComponent.inject(service)
    }

    /**
     * The worker's applicationContext is already the application context. The call is still routed
     * through it so that every overload casts the same kind of object.
     */
    fun inject(updateWorker: WidgetUpdateWorker) {
        (updateWorker.applicationContext as UCICApplication).applicationComponent.inject(updateWorker)
    }

    /**
     * A widget provider is a receiver with no context of its own; the broadcast's context leads to
     * the application.
     */
    fun inject(widgetProvider: GroundSmallWidgetProvider, context: Context) {
        (context.applicationContext as UCICApplication).applicationComponent.inject(widgetProvider)
    }
    /**
     * This worker follows the same path as WidgetUpdateWorker; only the component overload
     * differs.
     */
    fun inject(updateWorker: GroundReloginWorker) {
        (updateWorker.applicationContext as UCICApplication).applicationComponent.inject(updateWorker)
    }
    fun inject(activity :SurveyActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }
    fun inject(activity :EditionsActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }
    fun inject(activity :MyTopicsActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }
    fun inject(activity :TopicsSettingsActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }
    fun inject(activity :SourcesSettingsActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }

    fun inject(activity :EditSourceRatingActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }
    fun inject(activity :LocationsSettingsActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }
    fun inject(activity :LocalNewsActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }
    fun inject(activity :Last24Activity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }
    /**
     * Last24Fragment and Last24Activity each inject separately, so a fragment inside that activity
     * does not receive the activity's injected fields.
     */
    fun inject(fragment: Last24Fragment) {
        (fragment.requireActivity().applicationContext as UCICApplication).applicationComponent.inject(fragment)
    }

    fun inject(fragment : GroundBottomSheetFragment) {
        (fragment.requireActivity().applicationContext as UCICApplication).applicationComponent.inject(fragment)
    }

    /**
     * Adding a new entry point means adding an overload both here and on the application's
     * component. A missing component overload fails to compile.
     */
    fun inject(activity :OrderActivity) {
        (activity.applicationContext as UCICApplication).applicationComponent.inject(activity)
    }

}
