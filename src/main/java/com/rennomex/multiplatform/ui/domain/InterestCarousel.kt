package com.rennomex.multiplatform.ui.domain

/**
 * A carousel of interests in a feed; the same class as the older interest repository's.
 */
typealias InterestCarousel = com.rennomex.interest.repository.domain.InterestCarousel
