/*
 * Declares an empty class with no state; each instance differs from every other.
 */
package com.rennomex.multiplatform.ui.domain.dialog

class LocationDisabledDialog
