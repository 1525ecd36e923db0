/*
 * Names the three blindspot kinds that tabs are built for.
 */
package com.rennomex.blindspot.domain

enum class BlindspotType {
  ALL,
  LEFT,
  RIGHT
}
