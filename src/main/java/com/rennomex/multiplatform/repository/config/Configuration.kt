/*
 * Immutable configuration holding string values for the about, help, privacy, terms, subscribe and
 * share entries, two email addresses, an optional extra home tab and a flag for hiding web links.
 */
package com.rennomex.multiplatform.repository.config

data class Configuration(
  val about: String,
  val help: String,
  val biasAbout: String,
  val factualityAbout: String,
  val ownershipAbout: String,
  val privacy: String,
  val blindspotSubscribe: String,
  val burstYourBubbleSubscribe: String,
  val blindspotShare: String,
  val terms: String,
  val account: String,
  val homeTab: HomeExtraTab?,
  val subscriptionHelpEmail: String,
  val feedbackEmail: String,
  val hideWebLinks: Boolean,
  val dataDeletion: String,
  val aboutBlindspot:String
)
