/*
 * A list of blindspot tabs and the position of the active one.
 */
package com.rennomex.blindspot.domain

data class BlindspotTabs(
  val tabs: List<BlindspotTab>,
  val activeTabPosition: Int
)
