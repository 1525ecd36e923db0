/*
 * Holds a title and a text string as one immutable value with value equality.
 */
package com.rennomex.multiplatform.ui.domain.profile

data class UserRestoreSubscriptionOption(val title: String, val text: String)
