/*
 * Declares one action that receives a BiasList to change a source's bias.
 */
package com.rennomex.source.remove.listener

import com.rennomex.multiplatform.ui.domain.BiasList

interface SourcePersonalizeActions {
    fun changeSourceBias(biasList: BiasList)
}
