/*
 * Reads the enabled flags of named paid features from PaidFeatureStorage, one extension per
 * feature key.
 */
package vc.ucic.util

import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage

fun PaidFeatureStorage.isEditBiasEnabled(): Boolean = getFeature("customizeBias").enabled

fun PaidFeatureStorage.isFullBiasEnabled(): Boolean = getFeature("fullBiasAnalysis").enabled

fun PaidFeatureStorage.isShowLessEnabled(): Boolean = getFeature("showLess").enabled
