/*
 * Short-named party strings equal to REPUBLICAN and DEMOCRAT's values.
 */
package com.rennomex.multiplatform.repository.utils

const val REP = "Republican"
const val DEM = "Democrat"
