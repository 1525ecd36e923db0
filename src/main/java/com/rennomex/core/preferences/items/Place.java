/*
 * Describes a geographic place with an id, name, type string and a bounding box, serializable for
 * Java and Gson. Identity is defined by id, name and type alone, with equals and hashCode kept in
 * step, and getType turns the raw type string into a PlaceType.
 */
package com.rennomex.core.preferences.items;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Place implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;
    @SerializedName("googlePlaceId")
    public String googlePlaceId;
    @SerializedName("boundsNorth")
    public float boundsNorth;
    @SerializedName("boundsSouth")
    public float boundsSouth;
    @SerializedName("boundsEast")
    public float boundsEast;
    @SerializedName("boundsWest")
    public float boundsWest;

    public Place() {
    }

    public Place(String id, String name, String type, String googlePlaceId,
                 float boundsNorth, float boundsSouth, float boundsEast, float boundsWest) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.googlePlaceId = googlePlaceId;
        this.boundsNorth = boundsNorth;
        this.boundsSouth = boundsSouth;
        this.boundsEast = boundsEast;
        this.boundsWest = boundsWest;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Place place = (Place) o;

        // Bounds and googlePlaceId are not compared: two places with the same id, name and type
        // but different boundsNorth are equal.
        if (id != null ? !id.equals(place.id) : place.id != null) return false;
        if (name != null ? !name.equals(place.name) : place.name != null) return false;
        return type != null ? type.equals(place.type) : place.type == null;

    }

    public PlaceType getType() {
        return PlaceType.fromString(type);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals with the usual 31 multiplier, null counting as 0,
        // so equal places hash alike.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Null fields print as the word null.
        return name + " " + id + " " + type;
    }
}
