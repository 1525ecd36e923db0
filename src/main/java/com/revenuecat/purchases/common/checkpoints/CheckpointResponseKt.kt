/*
 * Provides one shared serializer for lists of checkpoint rules.
 */
package com.revenuecat.purchases.common.checkpoints

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Each list element is handled by CheckpointRule's own serializer.
 */
internal val rulesSerializer: KSerializer<List<CheckpointRule>> = ListSerializer(CheckpointRule.serializer())
