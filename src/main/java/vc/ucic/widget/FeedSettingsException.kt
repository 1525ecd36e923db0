/*
 * Exception that reports missing feed settings with a fixed message.
 */
package vc.ucic.widget

class FeedSettingsException: Exception("Feed settings is null")
