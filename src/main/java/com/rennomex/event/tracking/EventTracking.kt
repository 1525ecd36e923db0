/*
 * Extensions on MultiplatformLogger that send event-room analytics through logAmplitudeEvent, each
 * under a fixed event name with a small property map.
 */
package com.rennomex.event.tracking

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

fun MultiplatformLogger.trackEvRoomOpenMore(section: String) {
  logAmplitudeEvent(
    "EvRoom-More",
    persistentMapOf(
      "Module" to section,
    ),
  )
}

fun MultiplatformLogger.trackModuleAction(action: String, section: String) {
  logAmplitudeEvent(
    "EvRoom-Module",
    persistentMapOf(
      "Module" to section,
      "Action" to action,
    ),
  )
}

fun MultiplatformLogger.trackRemoveInterest(name: String?, section: Any?) {
  // put returns a new map, so props is reassigned; only non-null arguments are added, e.g. name
  // null and section "Feed" gives {Module=Feed}.
  var props: PersistentMap<String, Any> = persistentMapOf()
  name?.let { props = props.put("Name", it) }
  section?.let { props = props.put("Module", it) }
  logAmplitudeEvent(
    "EvRoom-RemoveSource",
    props,
  )
}

fun MultiplatformLogger.trackReportIssue(section: Any?) {
  var props: PersistentMap<String, Any> = persistentMapOf()
  section?.let { props = props.put("Module", it) }
  logAmplitudeEvent(
    "EvRoom-ReportIssue",
    props,
  )
}
