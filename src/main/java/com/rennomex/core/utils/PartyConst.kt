/*
 * Display names for two political parties, kept as string constants.
 */
package com.rennomex.core.utils

const val DEM = "Democrat"
const val REP = "Republican"
