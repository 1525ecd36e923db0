/*
 * Empty subclass; all behaviour comes from the AndroidX FileProvider.
 */
package com.rennomex.eventlist.share

import androidx.core.content.FileProvider

class GroundFileProvider : FileProvider()
