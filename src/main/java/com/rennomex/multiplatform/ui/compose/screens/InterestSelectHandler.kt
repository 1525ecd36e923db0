/*
 * Wraps an Interest callback in a class implementing the function type, forwarding each call
 * unchanged.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

class InterestSelectHandler(
    private val onSelected: (Interest) -> Unit,
) : (Interest) -> Unit {
    override fun invoke(interest: Interest) = onSelected(interest)
}
