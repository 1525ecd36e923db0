/*
 * Holds one instance of each of six DAOs and offers a single call that empties all of them, as on
 * logout.
 */
package com.rennomex.multiplatform.repository.dao

class DaoProvider(
    val storyOverviewDAO: StoryOverviewDAO,
    val interestDAO: InterestObjectDAO,
    val carouselDAO: CarouselObjectDAO,
    val storyFeedDAO: StoryFeedDAO,
    val sourceDAO: SourceDAO,
    val alertsDAO: AlertsDAO
) {
    fun performLogoutActions() {
        storyOverviewDAO.clear()
        interestDAO.deleteAll()
        carouselDAO.deleteAll()
        storyFeedDAO.clear()
        sourceDAO.clear()
        alertsDAO.clearAlerts()
    }
}
