package vc.ucic.repo.events

/**
 * Event carrying the current search string
 */
data class SearchMessage(val searchString: String)
