/*
 * Adapts a GraphicsContentHelper to the multiplatform ContentGraphicsHelper interface: each
 * override passes its argument unchanged to the wrapped helper and returns that helper's result.
 */
package com.rennomex.repository.multiplatform

import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper

/**
 * The helper is a public property, so callers can also reach the wrapped instance directly.
 */
class MultiplatformContentGraphicsHelper(val helper: GraphicsContentHelper) :
    ContentGraphicsHelper {

    override fun isContentEnabled(id: String): Boolean {
        return helper.isContentEnabled(id)
    }

    override fun isReported(sourceUrl: String): Boolean {
        return helper.isReported(sourceUrl)
    }

    override fun report(sourceUrl: String) {
        helper.report(sourceUrl)
    }

    override fun setContentEnable(id: String) {
        helper.setContentEnable(id)
    }
}
