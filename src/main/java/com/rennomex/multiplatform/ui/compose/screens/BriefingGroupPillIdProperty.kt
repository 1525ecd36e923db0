/*
 * Stores a property reference that reads a BriefingGroupPillModel's id.
 */
package com.rennomex.multiplatform.ui.compose.screens

private val briefingGroupPillIdProperty = BriefingGroupPillModel::id
