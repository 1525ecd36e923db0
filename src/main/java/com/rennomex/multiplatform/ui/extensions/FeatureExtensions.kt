/*
 * Exposes three paid-feature switches as properties, each reading the enabled flag of the feature
 * stored under a fixed key.
 */
package com.rennomex.multiplatform.ui.extensions

import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage

public val PaidFeatureStorage.isEditBiasEnabled: Boolean
    get() = getFeature("customizeBias").enabled

public val PaidFeatureStorage.isFullBiasEnabled: Boolean
    get() = getFeature("fullBiasAnalysis").enabled

public val PaidFeatureStorage.isShowLessEnabled: Boolean
    get() = getFeature("showLess").enabled
