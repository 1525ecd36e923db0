/*
 * Reads the store country code preference, passing a fixed default value.
 */
package vc.ucic.uciccore

class CountryCodeLookupLambda(
    private val model: MainViewModel,
) {
    operator fun invoke() = model.localPreferencesRepository.getString("store_country_code", "**")
}
