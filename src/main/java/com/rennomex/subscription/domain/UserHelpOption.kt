/*
 * Groups help text with a link and the link's own text.
 */
package com.rennomex.subscription.domain

data class UserHelpOption(val text: String, val linkText: String, val link: String)
