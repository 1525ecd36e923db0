/*
 * Gson type token that keeps the List<SpecialFeed> element type for deserialization.
 */
package vc.ucic.uciccore

import com.google.gson.reflect.TypeToken
import vc.ucic.data.structures.SpecialFeed

class LocalCustomTypeToken : TypeToken<List<SpecialFeed>>()
