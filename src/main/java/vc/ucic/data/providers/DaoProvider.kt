/*
 * Bundles the four DAOs and, on logout, empties the event, interest, carousel and story feed
 * tables in that order; an exception from one stops the later ones from running.
 */
package vc.ucic.data.providers

import com.rennomex.multiplatform.repository.dao.CarouselObjectDAO
import com.rennomex.multiplatform.repository.dao.InterestObjectDAO
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.repository.dao.EventObjectDAO

class DaoProvider(val eventDAO: EventObjectDAO,
                  val interestDAO: InterestObjectDAO,
                  val carouselDAO: CarouselObjectDAO,
                  val storyFeedDAO: StoryFeedDAO) {

    fun performLogoutActions() {
        eventDAO.clear()
        interestDAO.deleteAll()
        carouselDAO.deleteAll()
        storyFeedDAO.clear()
    }
}
