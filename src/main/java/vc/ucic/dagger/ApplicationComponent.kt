/*
 * Dagger component for application scope. It combines ApplicationModule and the event, config and
 * special modules with the bindings exposed by CoreComponent, and lists the classes that receive
 * field injection. Activities, fragments, services, workers and widget providers are created by
 * the framework rather than by Dagger, so each one passes itself to the matching inject overload,
 * after the component is built, to have its @Inject fields filled. Adding a new such class needs a
 * new inject method here, because otherwise Dagger generates no injector for it.
 */
package vc.ucic.dagger

import com.rennomex.config.repository.dagger.ConfigModule
import com.rennomex.event.repository.dagger.EventRepositoryModule
import com.rennomex.injection.scope.ApplicationScope
import com.rennomex.special.dagger.SpecialModule

import dagger.Component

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
 * Scoped bindings live as long as this component instance does.
 */
@ApplicationScope
@Component(
    modules = [ApplicationModule::class, EventRepositoryModule::class, ConfigModule::class, SpecialModule::class],
    dependencies = [CoreComponent::class])
interface ApplicationComponent {

    /**
     * Dagger picks the overload by the argument's static type, so a subclass passed as one of
     * these types gets only that type's fields injected.
     */
    fun inject(app: UCICApplication)
    fun inject(activity: SplashActivity)
    fun inject(activity: ForceUpdateActivity)
    fun inject(activity: MainNavigationActivity)
    fun inject(activity: MainComposeNavigationActivity)
    fun inject(activity: LocationsSettingsActivity)
    fun inject(fragment: SourceProfileFragment)
    fun inject(activity: TopicsSettingsActivity)
    fun inject(activity: EditSourceRatingActivity)
    fun inject(fragment: CollectionProfileFragment)
    fun inject(fragment: Last24Fragment)
    fun inject(activity: ReportActivity)
    fun inject(activity: Last24Activity)
    fun inject(activity: SourceProfileActivity)
    fun inject(activity: CollectionProfileActivity)
    fun inject(activity: MyTopicsActivity)
    fun inject(activity: EditionsActivity)
    fun inject(activity: SourcesSettingsActivity)
    fun inject(activity: LocalNewsActivity)
    fun inject(activity: OrderActivity)
    fun inject(activity: BiasDialogActivity)
    fun inject(service: FCMService)
    fun inject(fragment: GroundBottomSheetFragment)
    fun inject(fragment: SubscriptionRequiredDialog)
    /**
     * Only the parameter type tells overloads apart; the repeated name updateWorker has no effect.
     */
    fun inject(updateWorker: WidgetUpdateWorker)
    fun inject(widgetProvider: GroundSmallWidgetProvider)
    fun inject(updateWorker: GroundReloginWorker)
    fun inject(activity: DisplaySettingsActivity)
    fun inject(surveyActivity: SurveyActivity)
}
