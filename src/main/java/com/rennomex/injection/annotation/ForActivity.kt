/*
 * Injection qualifier, kept at runtime, marking ForActivity bindings of a shared type.
 */
package com.rennomex.injection.annotation

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForActivity
