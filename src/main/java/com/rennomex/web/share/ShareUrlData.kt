/*
 * Pairs a link with a flag telling whether sharing it is enabled.
 */
package com.rennomex.web.share

class ShareUrlData(val enableShare: Boolean, val link: String)
