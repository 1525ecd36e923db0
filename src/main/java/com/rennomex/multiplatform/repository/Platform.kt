package com.rennomex.multiplatform.repository

interface Platform {
    val name: String
}

/**
 * Each target supplies its own Platform.
 */
expect fun getPlatform(): Platform
