/*
 * Injection qualifier, kept at runtime, marking ForCloudFrontApi bindings apart from others.
 */
package com.rennomex.injection.annotation

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForCloudFrontApi
