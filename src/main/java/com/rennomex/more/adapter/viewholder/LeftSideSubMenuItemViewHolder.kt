/*
 * Reuses the menu item holder's view lookups unchanged for sub-menu rows.
 */
package com.rennomex.more.adapter.viewholder

import android.view.View

class LeftSideSubMenuItemViewHolder(itemView: View) : LeftSideMenuItemViewHolder(itemView)
