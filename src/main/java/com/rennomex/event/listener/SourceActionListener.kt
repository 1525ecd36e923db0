/*
 * Callbacks for actions on one source, each receiving the Source the user acted on.
 */
package com.rennomex.event.listener

import com.rennomex.multiplatform.ui.domain.source.Source

interface SourceActionListener {

  fun openSourceProfile(interest: Source)
  fun removeSource(interest: Source)
  fun changeSourceBias(interest: Source)
  fun shareSource(interest: Source)
  fun reportIssue(interest: Source)
}
