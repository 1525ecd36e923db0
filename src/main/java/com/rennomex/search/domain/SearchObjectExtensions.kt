/*
 * Maps a search result onto a SearchSource; category is not set and stays null.
 */
package com.rennomex.search.domain

import com.rennomex.multiplatform.repository.dao.objects.SearchObject
import vc.ucic.data.structures.SearchSource

fun SearchObject.toSearchSource() =
    SearchSource(
        userId = this.id,
        userAvatar = this.icon,
        userName = this.name,
        follow = this.youFollow
    )
