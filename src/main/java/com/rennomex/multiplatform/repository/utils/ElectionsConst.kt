/*
 * Holds three party names as capitalised display strings.
 */
package com.rennomex.multiplatform.repository.utils

const val REPUBLICAN = "Republican"
const val DEMOCRAT = "Democrat"
const val INDEPENDENT = "Independent"
