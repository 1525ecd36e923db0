/*
 * Lists place kinds keyed by their type strings, parses those strings back, and ranks each kind
 * with a district number.
 */
package com.rennomex.core.preferences.items;

public enum PlaceType {
    UNKNOWN(""),
    COUNTRY("country"),
    LEVEL_1("administrative_area_level_1"),
    LEVEL_2("administrative_area_level_2"),
    LOCALITY("locality");

    public String type;

    PlaceType(String type) {
        this.type = type;
    }

    /**
     * A null argument throws NullPointerException at the switch.
     */
    public static int districtNumberFromType(PlaceType type) {
        switch (type) {
            case COUNTRY:
                return 1;
            case LEVEL_1:
                return 2;
            case LEVEL_2:
                return 3;
            case LOCALITY:
                return 8;
            case UNKNOWN:
            default:
                return 9;
        }
    }

    public static PlaceType fromString(String type) {
        if (type != null) {
            for (PlaceType placeType : PlaceType.values()) {
                // toString returns the type string, so matching ignores case: "Locality" gives
                // LOCALITY, and unmatched text falls through to UNKNOWN.
                if (type.equalsIgnoreCase(placeType.toString())) {
                    return placeType;
                }
            }
        }
        return UNKNOWN;
    }

    @Override
    public String toString() {
        return type;
    }
}
