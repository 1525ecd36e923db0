/*
 * Display names for eight ownership categories; INDEPENDEN holds the same text "Independent" as
 * INDEPENDENT.
 */
package com.rennomex.multiplatform.repository.utils

const val CORPORATION = "Corporation"
const val GOVERNMENT = "Government"
const val INDEPENDEN = "Independent"
const val INDIVIDUAL = "Individual"
const val PRIVATE = "Private Equity"
const val MEDIA = "Media Conglomerate"
const val TELECOM = "Telecom"
const val OTHER = "Other"
