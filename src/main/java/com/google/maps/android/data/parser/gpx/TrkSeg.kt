/*
 * Maps one GPX 1.1 trkseg element, collecting its trkpt children as Wpt values in document order.
 */
package com.google.maps.android.data.parser.gpx

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * A segment without trkpt children decodes to an empty list.
 */
@Serializable
@XmlSerialName(value = "trkseg", namespace = "http://www.topografix.com/GPX/1/1", prefix = "")
internal data class TrkSeg(
    @XmlElement(true)
    @XmlSerialName(namespace = "http://www.topografix.com/GPX/1/1", value = "trkpt", prefix = "")
    val trackPoints: List<Wpt> = listOf(),
)
