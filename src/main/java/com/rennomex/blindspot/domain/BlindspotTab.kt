/*
 * One tab entry: a blindspot type plus a flag marking it limited.
 */
package com.rennomex.blindspot.domain

data class BlindspotTab(
  val blindspotType: BlindspotType,
  val limited: Boolean
)
