package com.rennomex.onboarding.dagger

import dagger.Module

/**
 * A Dagger module with no bindings yet; it can still be listed in a component's modules.
 */
@Module
class OnboardingModule {

}
