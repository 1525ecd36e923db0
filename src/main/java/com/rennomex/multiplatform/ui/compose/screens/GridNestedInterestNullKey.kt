/*
 * Function object that accepts any argument and always yields null.
 */
package com.rennomex.multiplatform.ui.compose.screens

object GridNestedInterestNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
