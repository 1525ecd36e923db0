package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

// Placeholder art for the hide-topics rows (the real artwork is missing): one solid shape each,
// drawn in the tint that the Icon call gives.

private var followedTopicIcon: ImageVector? = null
private var removeIconIcon: ImageVector? = null

/** Followed-topic chip mark: a solid tick. */
val Icons.Filled.FollowedTopic: ImageVector
  get() =
    followedTopicIcon
      ?: materialIcon(name = "Filled.FollowedTopic") {
          materialPath {
            moveTo(3f, 12.5f)
            lineTo(5f, 10.5f)
            lineTo(9.5f, 15f)
            lineTo(19f, 5.5f)
            lineTo(21f, 7.5f)
            lineTo(9.5f, 19f)
            close()
          }
        }
        .also { followedTopicIcon = it }

/** Remove button mark: a solid minus bar. */
val Icons.Filled.RemoveIcon: ImageVector
  get() =
    removeIconIcon
      ?: materialIcon(name = "Filled.RemoveIcon") {
          materialPath {
            moveTo(5f, 10.5f)
            lineTo(19f, 10.5f)
            lineTo(19f, 13.5f)
            lineTo(5f, 13.5f)
            close()
          }
        }
        .also { removeIconIcon = it }
