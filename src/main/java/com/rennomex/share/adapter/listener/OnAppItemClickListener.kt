/*
 * Receives the App whose row in the share list was clicked.
 */
package com.rennomex.share.adapter.listener

import com.rennomex.share.domain.App

interface OnAppItemClickListener {
    fun onItemClick(app: App)
}
