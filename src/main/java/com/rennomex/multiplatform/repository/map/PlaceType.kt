package com.rennomex.multiplatform.repository.map

enum class PlaceType(var type: String) {
   UNKNOWN(""),
   COUNTRY("country"),
   LEVEL_1("administrative_area_level_1"),  // state in US
   LEVEL_2("administrative_area_level_2"),  // county (and sometimes city) in US
   LOCALITY("locality");                     // city

   /**
    * fromString matches on this value, so changing it changes parsing.
    */
   override fun toString(): String = type

   companion object {
      /**
       * Converts a Google Maps type into a district number.
       * @param p the Google Maps place type
       * @return the district number, or 9 if the PlaceType is unknown or null.
       */
      fun districtNumberFromType(p: PlaceType?): Int = when (p) {
         COUNTRY ->  1
         LEVEL_1 ->  2
         LEVEL_2 ->  3
         // Numbers are not contiguous: LOCALITY jumps to 8, leaving 4 to 7 unused.
         LOCALITY -> 8
         else -> 9
      }

      fun fromString(text: String?): PlaceType {
         // A null input skips the search and falls through to UNKNOWN.
         text?.let { input ->
            for (place in entries)
               // Matching ignores case, so "COUNTRY" and "country" both give COUNTRY. An empty
               // input matches UNKNOWN's empty string.
               if (input.equals(place.toString(), ignoreCase = true)) return place
         }
         return UNKNOWN
      }
   }
}
