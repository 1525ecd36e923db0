/*
 * Gson type token that keeps the List<OnboardingProfile> element type for deserialization.
 */
package vc.ucic.uciccore

import com.google.gson.reflect.TypeToken
import vc.ucic.data.structures.OnboardingProfile

class LocalProfilesTypeToken : TypeToken<List<OnboardingProfile>>()
