package com.rennomex.multiplatform.ui.viewmodel

/** Lambda wrapping a single followable command in a list. */
internal class FollowableCommandLambda(private val command: ProfileFeedV1FollowableCommand) {
  /**
   * Returns a one-element list so a single command fits callers expecting lists.
   */
  suspend operator fun invoke(): List<ProfileFeedV1FollowableCommand> {
    return listOf(command)
  }
}
