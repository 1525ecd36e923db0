/*
 * Declares no properties, and as a plain class its instances compare by identity.
 */
package com.rennomex.multiplatform.repository.result

class PushResult
