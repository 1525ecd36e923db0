/*
 * Injection qualifier, kept at runtime, marking ForApiWithoutCache bindings apart from others.
 */
package com.rennomex.injection.annotation

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForApiWithoutCache
