/*
 * Wraps the player so VideoViewModel can publish it through LiveData.
 */
package com.rennomex.ucicvideo.model

import com.google.android.exoplayer2.SimpleExoPlayer

class VideoPlayerDataModel(val player: SimpleExoPlayer)
