/*
 * Dagger module for the profile feature; it declares no provider methods.
 */
package vc.ucic.profile.dagger

import dagger.Module

@Module
class ProfileModule
