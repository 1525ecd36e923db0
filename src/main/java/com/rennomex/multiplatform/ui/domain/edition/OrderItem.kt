/*
 * Declares a class with no fields, and since it is not a data class, instances compare by
 * identity.
 */
package com.rennomex.multiplatform.ui.domain.edition

class OrderItem()
