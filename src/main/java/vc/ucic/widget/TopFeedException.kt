/*
 * Exception raised when the top feed holds no stories to show.
 */
package vc.ucic.widget

internal class TopFeedException: Exception("Top feed is empty")
