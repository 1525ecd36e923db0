package com.rennomex.core.preferences.api

/**
 * The geo endpoints' Retrofit interface, provided by the location and interest modules; nothing
 * calls an endpoint of it.
 */
interface GeoApi
