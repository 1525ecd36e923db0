/*
 * Platform contract for starting the Customer.io SDK with credentials and a logger.
 */
package com.rennomex.multiplatform.ui.customerio

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger

interface MultiplatformCustomerIO {
    fun configure(apiKey: String, siteId: String, logger: MultiplatformLogger)
}
