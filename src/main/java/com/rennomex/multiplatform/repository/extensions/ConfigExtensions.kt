/*
 * Builds a new Configuration on every read, passing fixed constructor arguments.
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.config.Configuration

val defaultConfig: Configuration
  get() = Configuration("", "", "", "", "", "", "", "", "", "", "", null, "", "", true, "", "")
