package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * TOP 피드 응답의 data 부분
 */
@Serializable
data class FeedV7TopDataDTO(
    /**
     * 섹션 정보 (없으면 null)
     */
    val section: FeedV7SectionDTO? = null,
    
    /**
     * TOP 피드의 컴포넌트 목록
     */
    val items: List<FeedV7ComponentDTO> = emptyList()
)
