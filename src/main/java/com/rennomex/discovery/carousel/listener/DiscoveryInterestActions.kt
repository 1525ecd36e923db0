/*
 * Extends the shared interest actions with a follow call that also takes a carousel type, plus two
 * navigation callbacks.
 */
package com.rennomex.discovery.carousel.listener

import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.domain.Interest

interface DiscoveryInterestActions : InterestActions {
  fun followInterest(carouselType: String, interest: Interest)
  fun openDiscovery()
  fun showAll()
}
