/*
 * Builds locale-aware distance and elevation strings in meters, and combines one converter or
 * formatter for distance with another for elevation. Each convenience overload turns a Double, a
 * Locale or a Resources into a Meters value and a NumberFormatSymbols, then calls the abstract
 * pair that subclasses implement. The companion's create overloads first unwrap
 * CompositeUnitsConverter inputs to their distance or elevation side. They then return
 * MetricUnitsConverter or ImperialUnitsConverter itself when both sides match, a lazily cached
 * mixed composite for the two metric/imperial mixes, or a new composite.
 */
package com.google.maps.android

import android.content.res.Resources
import java.util.Locale
import unnamed.CompositeUnitsConverter

/**
 * [UnitsConverter] is a utility class that dictates how certain unit-based strings are formatted appropriately for
 * the given locale.
 *
 * See the default implementations to see how it works.
 *
 */
public abstract class UnitsConverter {

    /**
     * Returns a formatted localized string appropriate for describing an elevation distance.
     */
    public abstract fun toElevationString(
        meters: Meters,
        symbols: NumberFormatSymbols
    ): String

    /**
     * Returns a formatted localized string appropriate for describing an elevation distance.
     *
     * The locale used will be the default one.
     */
    public fun toElevationString(
        meters: Meters,
        locale: Locale = Locale.getDefault()
    ): String =
        toElevationString(meters, NumberFormatSymbols.fromLocale(locale))

    /**
     * Returns a formatted localized string appropriate for describing a distance.
     */
    public abstract fun toDistanceString(
        meters: Meters,
        symbols: NumberFormatSymbols
    ): String

    /**
     * Returns a formatted localized string appropriate for describing a distance.
     *
     * The locale used will be the default one.
     */
    public fun toDistanceString(
        meters: Meters,
        locale: Locale = Locale.getDefault()
    ): String = toDistanceString(meters, NumberFormatSymbols.fromLocale(locale))

    /**
     * Returns a formatted localized string appropriate for describing a distance.
     *
     * The locale used will be the default one from the [resources]
     */
    public open fun toDistanceString(
        meters: Meters,
        resources: Resources
    ): String = toDistanceString(meters, NumberFormatSymbols.fromLocale(resources.currentLocale()))

    /**
     * Returns a formatted localized string appropriate for describing an elevation distance.
     *
     * The locale used will be the default one from the [resources]
     */
    public open fun toElevationString(
        meters: Meters,
        resources: Resources
    ): String =
        toElevationString(meters, NumberFormatSymbols.fromLocale(resources.currentLocale()))

    /**
     * Wraps the raw value in Meters so that subclasses only implement the Meters-based abstract
     * method.
     */
    public fun toElevationString(meters: Double, symbols: NumberFormatSymbols): String =
        toElevationString(Meters(meters), symbols)

    @JvmOverloads
    public fun toElevationString(meters: Double, locale: Locale = Locale.getDefault()): String =
        toElevationString(Meters(meters), NumberFormatSymbols.fromLocale(locale))

    public fun toDistanceString(meters: Double, symbols: NumberFormatSymbols): String =
        toDistanceString(Meters(meters), symbols)

    @JvmOverloads
    public fun toDistanceString(meters: Double, locale: Locale = Locale.getDefault()): String =
        toDistanceString(Meters(meters), NumberFormatSymbols.fromLocale(locale))

    /**
     * Routes through the open Meters/Resources overload, so a subclass override of that method
     * also applies to Double input.
     */
    public fun toDistanceString(meters: Double, resources: Resources): String =
        toDistanceString(Meters(meters), resources)

    public fun toElevationString(meters: Double, resources: Resources): String =
        toElevationString(Meters(meters), resources)

    /**
     * Reads the unit system's converter and uses it for distance, while this converter keeps
     * supplying elevation.
     */
    public fun withDistanceUnits(distanceUnits: UnitSystem) =
        withDistanceConverter(distanceUnits.converter)

    public fun withElevationUnits(elevationUnits: UnitSystem) =
        withElevationConverter(elevationUnits.converter)

    /**
     * The receiver becomes the elevation side. Because create unwraps composites, chaining calls
     * such as a.withDistanceConverter(b).withElevationConverter(c) does not nest wrappers.
     */
    public fun withDistanceConverter(distanceConverter: UnitsConverter) =
        create(distanceConverter, this)

    public fun withElevationConverter(elevationConverter: UnitsConverter) =
        create(this, elevationConverter)

    /**
     * A MeasurementFormatter with a UnitsConverter resolves to the create(formatter, converter)
     * overload, so elevation still comes from this converter.
     */
    public fun withDistanceFormatter(distanceFormatter: MeasurementFormatter) =
        create(distanceFormatter, this)

    /**
     * Resolves to the create(converter, formatter) overload, keeping this converter's distance
     * side.
     */
    public fun withElevationFormatter(elevationFormatter: MeasurementFormatter) =
        create(this, elevationFormatter)

    public companion object {
        // PUBLICATION mode may run the initializer more than once under contention, but every
        // caller sees the first value stored. Repeated create(Metric, Imperial) calls therefore
        // return one shared instance.
        private val metricDistanceImperialElevation = lazy(LazyThreadSafetyMode.PUBLICATION) {
            createMetricDistanceImperialElevation()
        }
        private val imperialDistanceMetricElevation = lazy(LazyThreadSafetyMode.PUBLICATION) {
            createImperialDistanceMetricElevation()
        }

        // Metric distance with imperial elevation, passing the same objects' methods for the plain
        // and Resources-based variants and recording both converters so later create calls can
        // unwrap them.
        private fun createMetricDistanceImperialElevation(): CompositeUnitsConverter {
            return CompositeUnitsConverter(
                MetricUnitsConverter::toDistanceString,
                ImperialUnitsConverter::toElevationString,
                MetricUnitsConverter::toDistanceString,
                ImperialUnitsConverter::toElevationString,
                MetricUnitsConverter,
                ImperialUnitsConverter
            )
        }

        // The reverse mix of the previous builder: imperial distance with metric elevation.
        private fun createImperialDistanceMetricElevation(): CompositeUnitsConverter {
            return CompositeUnitsConverter(
                ImperialUnitsConverter::toDistanceString,
                MetricUnitsConverter::toElevationString,
                ImperialUnitsConverter::toDistanceString,
                MetricUnitsConverter::toElevationString,
                ImperialUnitsConverter,
                MetricUnitsConverter
            )
        }

        // Formats the raw meter value held by the Meters wrapper with the given symbols; the
        // formatter decides the units and text.
        private fun formatElevation(
            formatter: MeasurementFormatter,
            elevation: Meters,
            symbols: NumberFormatSymbols
        ): String = formatter.format(elevation.value, symbols)

        // Same body as formatElevation; it is used by the converter-plus-formatter overload.
        private fun formatElevationAlt(
            formatter: MeasurementFormatter,
            elevation: Meters,
            symbols: NumberFormatSymbols
        ): String = formatter.format(elevation.value, symbols)

        // The parameter is named elevation but carries the distance being formatted.
        private fun formatDistance(
            formatter: MeasurementFormatter,
            elevation: Meters,
            symbols: NumberFormatSymbols
        ): String = formatter.format(elevation.value, symbols)

        // Same body as formatDistance; it is used by the formatter-plus-converter overload.
        private fun formatDistanceAlt(
            formatter: MeasurementFormatter,
            elevation: Meters,
            symbols: NumberFormatSymbols
        ): String = formatter.format(elevation.value, symbols)

        // Reads each UnitSystem's converter and defers to the converter-pairing overload, so
        // matching systems collapse to a single existing converter.
        @JvmStatic
        public fun create(
            distanceUnits: UnitSystem,
            elevationUnits: UnitSystem
        ): UnitsConverter = create(distanceUnits.converter, elevationUnits.converter)

        @JvmStatic
        public fun create(
            distanceFormatter: MeasurementFormatter,
            elevationFormatter: MeasurementFormatter
        ): UnitsConverter {
            // Only the two symbol-based lambdas are given. The Resources variants and the recorded
            // converters are left at whatever defaults CompositeUnitsConverter declares, so
            // unwrapping this result finds no metric or imperial side to reuse.
            return CompositeUnitsConverter(
                formatDistance = { distance, symbols ->
                    formatDistance(distanceFormatter, distance, symbols)
                },
                formatElevation = { elevation, symbols ->
                    formatElevation(elevationFormatter, elevation, symbols)
                }
            )
        }

        @JvmStatic
        public fun create(
            distanceConverter: UnitsConverter,
            elevationConverter: UnitsConverter
        ): UnitsConverter {
            // When a composite is passed, only its distance side is kept. The argument itself is
            // used when it is not a composite or when that property yields null.
            val realDistanceConverter =
                (distanceConverter as? CompositeUnitsConverter)?.distanceConverter
                    ?: distanceConverter
            // Likewise keeps only the elevation side of a composite input.
            val realElevationConverter =
                (elevationConverter as? CompositeUnitsConverter)?.elevationConverter
                    ?: elevationConverter
            // Checks use identity (===) against the two objects, so an equal but distinct
            // converter instance falls through to the else branch.
            return when {
                // Both sides metric: the metric object is returned as-is, with no wrapper.
                realDistanceConverter === MetricUnitsConverter &&
                        realElevationConverter === MetricUnitsConverter -> {
                    MetricUnitsConverter
                }

                realDistanceConverter === ImperialUnitsConverter &&
                        realElevationConverter === ImperialUnitsConverter -> {
                    ImperialUnitsConverter
                }

                // For example, x = create(Metric, Imperial) is a composite. If x reports Imperial
                // as its elevation side, then create(Imperial, x) unwraps it and lands here or in
                // the imperial-imperial case, not in the else branch.
                realDistanceConverter === ImperialUnitsConverter &&
                        realElevationConverter === MetricUnitsConverter -> {
                    imperialDistanceMetricElevation.value
                }

                realDistanceConverter === MetricUnitsConverter &&
                        realElevationConverter === ImperialUnitsConverter -> {
                    metricDistanceImperialElevation.value
                }

                else -> {
                    // Any other pairing gets a new composite whose symbol and Resources variants
                    // call the unwrapped converters. Overrides of the open Resources methods are
                    // therefore kept.
                    CompositeUnitsConverter(
                        formatDistance = realDistanceConverter::toDistanceString,
                        formatElevation = realElevationConverter::toElevationString,
                        formatDistanceWithResources = realDistanceConverter::toDistanceString,
                        formatElevationWithResources = realElevationConverter::toElevationString,
                        distanceConverter = realDistanceConverter,
                        elevationConverter = realElevationConverter
                    )
                }
            }
        }

        // Distance comes from the unwrapped converter, including its Resources variant. Elevation
        // from the formatter is only set for the symbol path, so the Resources elevation variant
        // and the elevation converter take CompositeUnitsConverter's defaults.
        @JvmStatic
        public fun create(
            distanceConverter: UnitsConverter,
            elevationFormatter: MeasurementFormatter
        ): UnitsConverter {
            val realDistanceConverter =
                (distanceConverter as? CompositeUnitsConverter)?.distanceConverter
                    ?: distanceConverter
            return CompositeUnitsConverter(
                formatDistance = realDistanceConverter::toDistanceString,
                formatElevation = { elevation, symbols ->
                    formatElevationAlt(elevationFormatter, elevation, symbols)
                },
                formatDistanceWithResources = realDistanceConverter::toDistanceString,
                distanceConverter = realDistanceConverter
            )
        }

        // Mirror of the previous overload: the formatter handles distance and the unwrapped
        // converter handles elevation, including its Resources variant.
        @JvmStatic
        public fun create(
            distanceFormatter: MeasurementFormatter,
            elevationConverter: UnitsConverter
        ): UnitsConverter {
            // Only the elevation side of a composite is used; its distance side is replaced by the
            // formatter.
            val realElevationConverter =
                (elevationConverter as? CompositeUnitsConverter)?.elevationConverter
                    ?: elevationConverter
            return CompositeUnitsConverter(
                formatDistance = { distance, symbols ->
                    formatDistanceAlt(distanceFormatter, distance, symbols)
                },
                formatElevation = realElevationConverter::toElevationString,
                formatElevationWithResources = realElevationConverter::toElevationString,
                elevationConverter = realElevationConverter
            )
        }

    }
}
