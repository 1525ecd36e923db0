/*
 * Adds XmlReader helpers for substream filtering and the current event.
 */
package unnamed

import nl.adaptivity.xmlutil.SubstreamFilterReader
import nl.adaptivity.xmlutil.XmlEvent
import nl.adaptivity.xmlutil.XmlReader

public fun XmlReader.toSubstreamFilterReader(): XmlReader = SubstreamFilterReader(this)

public val XmlReader.currentEvent: XmlEvent
  get() = eventType.createEvent(this)
