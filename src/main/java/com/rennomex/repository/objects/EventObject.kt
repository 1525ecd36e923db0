/*
 * Describes one event as a Room row in the events table, keyed by id, combining text details,
 * author fields, media URLs, linked interests, sources, location, carousel buckets and blindspot
 * data in a single record.
 */
package com.rennomex.repository.objects

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dao.objects.PlaceLocation
import vc.ucic.domain.Source

/**
 * Properties without an explicit column name are stored under their own names, but youFollowEvent
 * and hasBiasInfo are stored as youFollow and hasBias, so SQL queries must use those column names.
 * Room can persist the list and PlaceLocation fields only through type converters. viewed is false
 * when omitted but may still be set to null.
 */
@Entity(tableName = "events")
data class EventObject(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "location")
    val location: String,
    @ColumnInfo(name = "date")
    val date: String,
    @ColumnInfo(name = "authorId")
    val authorId: String?,
    @ColumnInfo(name = "authorName")
    val authorName: String?,
    @ColumnInfo(name = "authorAvatar")
    val authorAvatar: String?,
    @ColumnInfo(name = "postCount")
    val postCount: Int,
    @ColumnInfo(name = "youFollow")
    val youFollowEvent : Boolean,
    @ColumnInfo(name = "atEvent")
    val atEvent: Boolean,
    @ColumnInfo(name = "hasBias")
    val hasBiasInfo: Boolean,
    @ColumnInfo(name = "bias")
    val bias: String?,
    @ColumnInfo(name = "url")
    val url: String?,
    @ColumnInfo(name = "thumbUrl")
    val thumbUrl: String?,
    @ColumnInfo(name = "fullUrl")
    val fullUrl: String?,
    @ColumnInfo(name = "microUrl")
    val microUrl: String?,
    val shareUrl: String,
    val interests: List<InterestObject>,
    val sources: List<Source>,
    val placeLocationCoordinates: PlaceLocation?,
    val analysisEnabled: Boolean,
    val carouselType: String?,
    val carousel: List<BucketObject>?,
    val blindspotSide : String,
    val blindspotSummary: String,
    val blindspotType: String,
    val blindspotProfile : String,
    val blinsdpotSubProfile: String,
    val blurMedia: Boolean,
    val viewed: Boolean? = false
)
