/*
 * Display labels for source ownership categories, each kept as a shared compile-time string
 * constant.
 */
package com.rennomex.core.utils

const val OTHER = "Other"
const val INDEPENDENT = "Independent"
const val PRIVATE = "Private Equity"
const val CORPORATION = "Corporation"
const val GOVERNMENT = "Government"
const val MEDIA = "Media Conglomerate"
const val TELECOM = "Telecom"
const val INDIVIDUAL = "Individual"
