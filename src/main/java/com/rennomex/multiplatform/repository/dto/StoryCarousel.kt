package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * 캐러셀의 한 섹션. 섹션 종류(`type`)와 그 안의 스토리 버킷 목록을 담는다.
 */
@Serializable
data class StoryCarousel(
    val type: String,
    val buckets: List<CarouselStoryBucket>,
)
