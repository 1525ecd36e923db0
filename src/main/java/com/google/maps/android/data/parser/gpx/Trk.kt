/*
 * Maps a GPX 1.1 trk element onto a serializable data class, reading its name and desc child
 * elements as text and each trkseg child as a TrkSeg.
 */
package com.google.maps.android.data.parser.gpx

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * A missing name or desc decodes as null, and a track with no trkseg children gets an empty list.
 */
@Serializable
@XmlSerialName(value = "trk", prefix = "", namespace = "http://www.topografix.com/GPX/1/1")
internal data class Trk(
    @XmlElement(true)
    @XmlSerialName(namespace = "http://www.topografix.com/GPX/1/1", value = "name", prefix = "")
    val name: String? = null,
    @XmlElement(true)
    @XmlSerialName(namespace = "http://www.topografix.com/GPX/1/1", value = "desc", prefix = "")
    val desc: String? = null,
    @XmlElement(true)
    @XmlSerialName(namespace = "http://www.topografix.com/GPX/1/1", value = "trkseg", prefix = "")
    val trackSegments: List<TrkSeg> = listOf(),
)
