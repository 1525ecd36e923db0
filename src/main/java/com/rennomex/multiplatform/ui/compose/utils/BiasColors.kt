/*
 * Maps a base color to a shade for each of six scale positions, three left and three right. Each
 * function recognizes only two exact hex strings and swaps shades between them. Null or any other
 * input returns that side's default, "#204986" for left and "#802727" for right.
 */
package com.rennomex.multiplatform.ui.compose.utils

/**
 * For example, getLeft("#802727") gives "#C09393", and getLeft(null) gives "#204986".
 */
fun getLeft(leftColor: String?): String {
  return when (leftColor) {
    "#204986" -> "#90A4C3"
    "#802727" -> "#C09393"
    else -> "#204986"
  }
}

fun getLeanLeft(leftColor: String?): String {
  return when (leftColor) {
    "#204986" -> "#D2DBE7"
    "#802727" -> "#D9BEBE"
    else -> "#204986"
  }
}

fun getFarLeft(leftColor: String?): String {
  return when (leftColor) {
    "#204986" -> "#4D6D9E"
    "#802727" -> "#995252"
    else -> "#204986"
  }
}

fun getRight(rightColor: String?): String {
  return when (rightColor) {
    "#802727" -> "#C09393"
    "#204986" -> "#90A4C3"
    else -> "#802727"
  }
}

fun getLeanRight(rightColor: String?): String {
  return when (rightColor) {
    "#802727" -> "#D9BEBE"
    "#204986" -> "#D2DBE7"
    else -> "#802727"
  }
}

fun getFarRight(rightColor: String?): String {
  return when (rightColor) {
    "#802727" -> "#995252"
    "#204986" -> "#4D6D9E"
    else -> "#802727"
  }
}
