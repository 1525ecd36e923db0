package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dto.BiasAnalysisDTO
import com.rennomex.multiplatform.repository.dto.BiasBreakdownDTO
import com.rennomex.multiplatform.repository.dto.BiasChartDTO
import com.rennomex.multiplatform.repository.dto.BiasSummaryDTO
import com.rennomex.multiplatform.repository.dto.CoverageAnalysisDTO
import com.rennomex.multiplatform.repository.dto.CoverageAnalysisDetailsDTO
import com.rennomex.multiplatform.repository.dto.CoverageAnalysisSummaryDTO
import com.rennomex.multiplatform.repository.dto.CoverageBiasDistributionDTO
import com.rennomex.multiplatform.repository.dto.CoverageDescriptionBodyDTO
import com.rennomex.multiplatform.repository.dto.CoverageDescriptionFormattingDTO
import com.rennomex.multiplatform.repository.dto.CoverageFilterDTO
import com.rennomex.multiplatform.repository.dto.CoverageFilterDescriptionDTO
import com.rennomex.multiplatform.repository.dto.CoverageFilterParamsDTO
import com.rennomex.multiplatform.repository.dto.CoverageFiltersDTO
import com.rennomex.multiplatform.repository.dto.CoverageItemDTO
import com.rennomex.multiplatform.repository.dto.CoverageMediaDTO
import com.rennomex.multiplatform.repository.dto.CoverageMetadataDTO
import com.rennomex.multiplatform.repository.dto.CoveragePageDTO
import com.rennomex.multiplatform.repository.dto.CoverageSourceDTO
import com.rennomex.multiplatform.repository.dto.CoverageSummaryDTO
import com.rennomex.multiplatform.repository.dto.FactualityAnalysisDTO
import com.rennomex.multiplatform.repository.dto.FactualityBreakdownDTO
import com.rennomex.multiplatform.repository.dto.FactualityDistributionDTO
import com.rennomex.multiplatform.repository.dto.FactualitySummaryDTO
import com.rennomex.multiplatform.repository.dto.OwnershipAnalysisDTO
import com.rennomex.multiplatform.repository.dto.OwnershipBreakdownDTO
import com.rennomex.multiplatform.repository.dto.OwnershipDistributionDTO
import com.rennomex.multiplatform.repository.dto.OwnershipSummaryDTO
import com.rennomex.multiplatform.repository.storycoverage.BiasAnalysis
import com.rennomex.multiplatform.repository.storycoverage.BiasBreakdown
import com.rennomex.multiplatform.repository.storycoverage.BiasChart
import com.rennomex.multiplatform.repository.storycoverage.BiasDistribution
import com.rennomex.multiplatform.repository.storycoverage.BiasSummary
import com.rennomex.multiplatform.repository.storycoverage.CoverageAnalysis
import com.rennomex.multiplatform.repository.storycoverage.CoverageAnalysisDetails
import com.rennomex.multiplatform.repository.storycoverage.CoverageAnalysisSummary
import com.rennomex.multiplatform.repository.storycoverage.CoverageDescriptionBody
import com.rennomex.multiplatform.repository.storycoverage.CoverageDescriptionFormatting
import com.rennomex.multiplatform.repository.storycoverage.CoverageFilter
import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterDescription
import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterParams
import com.rennomex.multiplatform.repository.storycoverage.CoverageFilters
import com.rennomex.multiplatform.repository.storycoverage.CoverageFormattingStyle
import com.rennomex.multiplatform.repository.storycoverage.CoverageItem
import com.rennomex.multiplatform.repository.storycoverage.CoverageItemType
import com.rennomex.multiplatform.repository.storycoverage.CoverageMainFilter
import com.rennomex.multiplatform.repository.storycoverage.CoverageMedia
import com.rennomex.multiplatform.repository.storycoverage.CoverageMetadata
import com.rennomex.multiplatform.repository.storycoverage.CoverageOwnership
import com.rennomex.multiplatform.repository.storycoverage.CoveragePage
import com.rennomex.multiplatform.repository.storycoverage.CoverageSource
import com.rennomex.multiplatform.repository.storycoverage.CoverageSourceBias
import com.rennomex.multiplatform.repository.storycoverage.CoverageSourceFactuality
import com.rennomex.multiplatform.repository.storycoverage.CoverageSummary
import com.rennomex.multiplatform.repository.storycoverage.CoverageSummaryBias
import com.rennomex.multiplatform.repository.storycoverage.FactualityAnalysis
import com.rennomex.multiplatform.repository.storycoverage.FactualityBreakdown
import com.rennomex.multiplatform.repository.storycoverage.FactualityDistribution
import com.rennomex.multiplatform.repository.storycoverage.FactualitySummary
import com.rennomex.multiplatform.repository.storycoverage.OwnershipAnalysis
import com.rennomex.multiplatform.repository.storycoverage.OwnershipBreakdown
import com.rennomex.multiplatform.repository.storycoverage.OwnershipDistribution
import com.rennomex.multiplatform.repository.storycoverage.OwnershipSummary

// CoverageFilterDTO

fun CoverageFilterDTO.toCoverageFilter(): CoverageFilter =
    CoverageFilter(
        label = label,
        description = description.toCoverageFilterDescription(),
        locked = locked,
        applicable = applicable,
        visible = visible,
        sourceCount = sourceCount,
        id = CoverageFilterId.fromApiValue(id),
        params = params?.toCoverageFilterParams(),
    )

// CoverageFilterDescriptionDTO

fun CoverageFilterDescriptionDTO.toCoverageFilterDescription(): CoverageFilterDescription =
    CoverageFilterDescription(
        heading = heading,
        body = body.map { dto -> dto.toCoverageDescriptionBody() },
    )

// CoverageFilterParamsDTO

fun CoverageFilterParamsDTO.toCoverageFilterParams(): CoverageFilterParams =
    CoverageFilterParams(
        filters = filters.mapNotNull { mainFilter ->
            CoverageMainFilter.fromApiValue(mainFilter)
        },
        sort = sort,
    )

// CoverageFiltersDTO

fun CoverageFiltersDTO.toCoverageFilters(): CoverageFilters =
    CoverageFilters(
        main = main.map { it.toCoverageFilter() },
        extended = extended.map { it.toCoverageFilter() },
    )

// CoverageMetadataDTO

fun CoverageMetadataDTO.toCoverageMetadata(): CoverageMetadata =
    CoverageMetadata(
        filters = filters.toCoverageFilters(),
        totalSourceCount = totalSourceCount,
    )

// CoverageDescriptionBodyDTO

fun CoverageDescriptionBodyDTO.toCoverageDescriptionBody(): CoverageDescriptionBody =
    CoverageDescriptionBody(
        text = text,
        iconType = iconType,
        formatting = formatting.map { it.toCoverageDescriptionFormatting() },
    )

// CoverageDescriptionFormattingDTO

fun CoverageDescriptionFormattingDTO.toCoverageDescriptionFormatting(): CoverageDescriptionFormatting =
    CoverageDescriptionFormatting(
        text = text,
        link = link,
        style = CoverageFormattingStyle.fromApiValue(style),
        color = color,
        interestId = interestId,
    )

// CoverageMediaDTO

fun CoverageMediaDTO.toCoverageMedia(): CoverageMedia =
    CoverageMedia(
        imageUrl = imageUrl,
        isPlaceholder = isPlaceholder,
        width = width,
        height = height,
    )

// CoverageSourceDTO

fun CoverageSourceDTO.toCoverageSource(): CoverageSource =
    CoverageSource(
        id = id,
        name = name,
        icon = icon,
        uri = uri,
        youFollow = youFollow,
        followable = followable,
        bias = bias?.let { CoverageSourceBias.fromApiValue(it) },
        factuality = factuality?.let { CoverageSourceFactuality.fromApiValue(it) },
        ownership = ownership.map { CoverageOwnership.fromApiValue(it) },
        paywall = paywall,
        chips = chips,
        interestId = interestId,
    )

// CoverageItemDTO

fun CoverageItemDTO.toCoverageItem(): CoverageItem =
    CoverageItem(
        type = CoverageItemType.fromApiValue(type),
        id = id,
        url = url,
        media = media?.toCoverageMedia(),
        title = title,
        subtitle = subtitle,
        description = description,
        label = label,
        source = source?.toCoverageSource(),
    )

// CoveragePageDTO

fun CoveragePageDTO.toCoveragePage(): CoveragePage =
    CoveragePage(
        coverage = coverage.map { it.toCoverageItem() },
        coverageCount = coverageCount,
    )

// BiasBreakdownDTO

fun BiasBreakdownDTO.toBiasBreakdown(): BiasBreakdown =
    BiasBreakdown(
        farLeft = farLeft,
        left = left,
        leanLeft = leanLeft,
        center = center,
        leanRight = leanRight,
        right = right,
        farRight = farRight,
    )

// BiasChartDTO

fun BiasChartDTO.toBiasChart(): BiasChart =
    BiasChart(
        left = left,
        center = center,
        right = right,
    )

// BiasAnalysisDTO

fun BiasAnalysisDTO.toBiasAnalysis(): BiasAnalysis =
    BiasAnalysis(
        title = title,
        description = description,
        infoUrl = infoUrl,
        breakdown = breakdown.toBiasBreakdown(),
        chart = chart.toBiasChart(),
    )

// FactualityBreakdownDTO

fun FactualityBreakdownDTO.toFactualityBreakdown(): FactualityBreakdown =
    FactualityBreakdown(
        veryLow = veryLow,
        low = low,
        mixed = mixed,
        high = high,
        veryHigh = veryHigh,
    )

// FactualityDistributionDTO

fun FactualityDistributionDTO.toFactualityDistribution(): FactualityDistribution =
    FactualityDistribution(
        veryLow = veryLow,
        low = low,
        mixed = mixed,
        high = high,
        veryHigh = veryHigh,
    )

// FactualityAnalysisDTO

fun FactualityAnalysisDTO.toFactualityAnalysis(): FactualityAnalysis =
    FactualityAnalysis(
        title = title,
        description = description,
        infoUrl = infoUrl,
        breakdown = breakdown.toFactualityBreakdown(),
        chart = chart.toFactualityDistribution(),
    )

// OwnershipBreakdownDTO

fun OwnershipBreakdownDTO.toOwnershipBreakdown(): OwnershipBreakdown =
    OwnershipBreakdown(
        telecom = telecom,
        privateEquity = privateEquity,
        mediaConglomerate = mediaConglomerate,
        individual = individual,
        government = government,
        independent = independent,
        corporation = corporation,
        other = other,
    )

// OwnershipDistributionDTO

fun OwnershipDistributionDTO.toOwnershipDistribution(): OwnershipDistribution =
    OwnershipDistribution(
        telecom = telecom,
        privateEquity = privateEquity,
        mediaConglomerate = mediaConglomerate,
        individual = individual,
        government = government,
        independent = independent,
        corporation = corporation,
        other = other,
    )

// OwnershipAnalysisDTO

fun OwnershipAnalysisDTO.toOwnershipAnalysis(): OwnershipAnalysis =
    OwnershipAnalysis(
        title = title,
        description = description,
        infoUrl = infoUrl,
        breakdown = breakdown.toOwnershipBreakdown(),
        chart = chart.toOwnershipDistribution(),
    )

// CoverageBiasDistributionDTO

fun CoverageBiasDistributionDTO.toBiasDistribution(): BiasDistribution =
    BiasDistribution(
        farLeft = farLeft,
        left = left,
        leanLeft = leanLeft,
        center = center,
        leanRight = leanRight,
        right = right,
        farRight = farRight,
    )

// FactualitySummaryDTO

fun FactualitySummaryDTO.toFactualitySummary(): FactualitySummary =
    FactualitySummary(
        title = title,
        caption = caption,
        factualityData = factualityData.toFactualityDistribution(),
    )

// BiasSummaryDTO

fun BiasSummaryDTO.toBiasSummary(): BiasSummary =
    BiasSummary(
        title = title,
        caption = caption,
        bias = CoverageSummaryBias.fromApiValue(bias),
        biasData = biasData.toBiasDistribution(),
    )

// OwnershipSummaryDTO

fun OwnershipSummaryDTO.toOwnershipSummary(): OwnershipSummary =
    OwnershipSummary(
        title = title,
        caption = caption,
        ownershipData = ownershipData.toOwnershipDistribution(),
    )

// CoverageSummaryDTO

fun CoverageSummaryDTO.toCoverageSummary(): CoverageSummary =
    CoverageSummary(
        title = title,
        caption = caption,
        totalSources = totalSources,
        icons = icons,
    )

// CoverageAnalysisSummaryDTO

fun CoverageAnalysisSummaryDTO.toCoverageAnalysisSummary(): CoverageAnalysisSummary =
    CoverageAnalysisSummary(
        coverage = coverage.toCoverageSummary(),
        bias = bias.toBiasSummary(),
        factuality = factuality.toFactualitySummary(),
        ownership = ownership.toOwnershipSummary(),
    )

// CoverageAnalysisDetailsDTO

fun CoverageAnalysisDetailsDTO.toCoverageAnalysisDetails(): CoverageAnalysisDetails =
    CoverageAnalysisDetails(
        bias = bias.toBiasAnalysis(),
        factuality = factuality.toFactualityAnalysis(),
        ownership = ownership.toOwnershipAnalysis(),
    )

// CoverageAnalysisDTO

fun CoverageAnalysisDTO.toCoverageAnalysis(): CoverageAnalysis =
    CoverageAnalysis(
        coverageMap = coverageMap.mapValues { (_, dto) -> dto.toCoverageItem() },
        coverageOrder = coverageOrder,
        analysis = analysis?.toCoverageAnalysisDetails(),
        sources = sources.map { it.toCoverageItem() },
        totalSources = totalSources,
    )
