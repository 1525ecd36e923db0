/*
 * Draws a fixed-height card for one Source, using the across string to choose both the header text
 * and the SourceAction sent when the card is tapped. The three accepted across values are
 * "acrossTheFactuality", "acrossTheGlobe" and "acrossTheSpectrum", which pick the trimmed
 * factuality label, locationLabel or biasToPerspectiveText respectively; dispatchSourceAction maps
 * the same three strings to its three action types. Bias colours are read from the optional
 * environment and passed down to SourceBadgeContent, which fills the badge FlowRow. The
 * environment also supplies the image loader and the content-graphics helper, and each has a
 * fallback when it is null. Every callback is optional, so a null callback turns its tap into a
 * no-op.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.utils.hasPaywall
import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiffFromNow
import com.rennomex.multiplatform.ui.domain.utils.getSimpleLabel
import com.rennomex.multiplatform.ui.domain.utils.localDateFromIsoString
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import obdebex.ground_multiplatform.generated.resources.ic_m_paywall
import obdebex.ground_multiplatform.generated.resources.ic_m_warning_graphics_content
import obdebex.ground_multiplatform.generated.resources.locked_factuality
import obdebex.ground_multiplatform.generated.resources.paywall
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.source_data_not_available
import io.ktor.http.encodeURLPath
import kotlinx.collections.immutable.toImmutableMap
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Lays the card out from top to bottom as header, source name, badges, thumbnail with title,
 * description, and a footer. A weighted Spacer takes up the rest of the 346dp height, so the
 * footer always sits at the bottom of the card. Callers must pass one of the three across strings;
 * any other value leaves the header empty and makes the card tap do nothing.
 */
@Composable
fun SourcePerspectiveCardCompose(
    source: Source,
    across: String,
    logger: MultiplatformLogger? = null,
    environment: MultiplatformEnvironment? = null,
    onAction: ((SourceAction) -> Unit)? = null,
    onFullCoverage: ((Source, Map<String, Any>) -> Unit)? = null,
    onSubscription: ((SubscriptionRequiredSource) -> Unit)? = null
) {
    // 获取环境参数
    val isDarkMode = isSystemInDarkTheme()

    // remember has no keys here, so the colour is computed once when the card enters composition
    // and then reused on every recomposition. A null environment or colorPreferences falls back to
    // the literal default.
    val leftColor = remember {
        // leftColor 默认值 "#204986"
        environment?.colorPreferences?.getLeftColor() ?: "#204986"
    }

    // This follows the same once-only rule as leftColor. A null environment or colorPreferences
    // gives the literal right-side default.
    val rightColor = remember {
        // rightColor 默认值 "#802727"
        environment?.colorPreferences?.getRightColor() ?: "#802727"
    }

    // The preferences receive the dark-mode flag, so the centre colour may differ by theme. A null
    // environment or colorPreferences falls back to the fixed light value.
    val centerColor = remember {
        // 获取中心颜色
        environment?.colorPreferences?.getCenterColor(isDarkMode) ?: "#E6E6E5"
    }

    // 提取 "Factuality" 之前的部分
    val label = remember(source.factualityLabel) {
        // The label is worked out again only when factualityLabel changes. Everything before "Factuality" is kept,
        // trailing space included: "High Factuality" gives "High ". A label without "Factuality"
        // gives an empty header text.
        val factIndex = source.factualityLabel.indexOf("Factuality")
        if (factIndex != -1) {
            source.factualityLabel.substring(0, factIndex)
        } else ""
    }

    // Border and background come before padding in the card modifier, so they cover the full card.
    // The clickable comes after padding, so its tap area is the padded content region and excludes
    // the 16dp/14dp edge band.
    val theme = MaterialTheme
    // 卡片的 Modifier 设置
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(346.dp)
            .border(
                width = 0.5.dp,
                color = theme.colorScheme.outlineVariant,
                shape = RoundedCornerShape(16.dp)
            )
            .background(
                color = theme.colorScheme.primaryContainer,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 14.dp)
            .clickable{
                // 点击时调用相应的回调函数
                dispatchSourceAction(across, onAction, source)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Section 1 信息源头部
        Row(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,

        ) {
            // 显示来源视角（根据传入的 across 参数动态决定）
            val perspectiveText = when (across) {
                "acrossTheFactuality" -> label
                "acrossTheGlobe" -> source.locationLabel
                "acrossTheSpectrum" -> biasToPerspectiveText(source)
                else -> ""
            }

            // weight(1f) lets the perspective text take all the width the menu icon does not use,
            // which keeps the icon pinned to the end of the header row.
            Text(
                text = perspectiveText,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = theme.colorScheme.onPrimaryContainer,
                    fontSize = 20.sp,
                    fontWeight = FontWeight(800), // 800
                    fontFamily = FontFamily(Font(Res.font.sohne)) // Sohne 字体
                )
            )
            // Tapping the dots goes through logFullCoverageClick, which logs first and then calls
            // onFullCoverage. It does not go through the card-level action.
            Image(
                painter = painterResource(Res.drawable.ic_m_menu_dots),
                contentDescription = "image description",
                contentScale = ContentScale.None,
                modifier = Modifier
                    .clickable {
                        // The logger and callback are optional. A null logger still lets the
                        // callback run, and a null callback still lets the event be logged.
                        logFullCoverageClick(logger, onFullCoverage, source)
                    },
                colorFilter = ColorFilter.tint(theme.colorScheme.onSurface)
            )
        }
        //时间和地址
        val infoText = remember(source.location, source.createdAt) {
            // This is computed again only when location or createdAt changes, so otherwise the
            // relative time text stays as it was first shown. With a non-empty location the result looks like "<location> ·
            // <time>". A null or empty location gives only the time.
            val infoText = StringBuilder()
            val location = source.location
            // createdAt is parsed as an ISO date string and then turned into relative text, such
            // as a number of hours ago, by the shared time helpers.
            val time = friendlyTimeDiffFromNow(localDateFromIsoString(source.createdAt))
            if (!location.isNullOrEmpty()) {
                infoText.append(location).append(" · ").append(time)
            } else {
                infoText.append(time)
            }
            infoText.toString()
        }

        // Section 2 来源的信息 + 图标
        Row(
            modifier =  Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // The platform Context is read from the composition because both the Coil ImageRequest
            // builder and the singleton loader need it.
            val context = LocalContext.current
            // ImageRequest 图片请求
            val imageRequest = ImageRequest.Builder(context)
                // 设置图片的来源, 将 source.iconRounded 地址编码为url的path
                .data(source.iconRounded.encodeURLPath())
                // 构建 ImageRequest 对象
                .build()
            // A loader supplied by the environment takes priority. Without one, Coil's
            // process-wide singleton loader is used.
            val imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(context)
            // The background is applied before the clip, so a surfaceContainer circle fills the
            // 20dp slot while the icon loads or if the image does not cover the slot.
            AsyncImage(
                model = imageRequest,
                contentDescription = "Story image",
                imageLoader = imageLoader,
                contentScale = ContentScale.FillHeight,
                modifier =  Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .background(
                        color = theme.colorScheme.surfaceContainer, // 设置背景颜色
                        shape = CircleShape
                    ) // 圆形背景
                    .clip(CircleShape), // 圆形裁剪
            )
            // The name takes the row width left over after the 20dp icon and the 6dp spacing.
            Text(
                text = source.name,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = theme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(680), // 680
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)) // Sohne 字体
                )
            )
        }

        //来源标签
        FlowRow(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 12.dp) // 增加上下间距
                .fillMaxWidth()
                .heightIn(min = 28.dp, max = 56.dp), // 允许换行的高度范围
            horizontalArrangement = Arrangement.spacedBy(8.dp), // 水平间距
            verticalArrangement = Arrangement.spacedBy(8.dp) // 行间的垂直间距
        ) {
            // this FlowRow's receiver is passed through, and SourceBadgeContent is declared as a
            // FlowRowScope extension so it can only be called inside a FlowRow.
            SourceBadgeContent(
                source = source,
                leftColor = leftColor,
                rightColor = rightColor,
                centerColor = centerColor,
                onSubscription = onSubscription,
                scope = this
            )
        }

        // 媒体内容区域
        // 缩略图 + 标题
        Row(
            modifier = Modifier.wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
            verticalAlignment = Alignment.Top,
        ) {
            // media is a URL string. When it is empty, no thumbnail box is drawn and the title
            // starts at the left edge of the row.
            if (source.media.length > 0) {
                // The Box stacks its children, so the warning Column declared after the image
                // draws on top of it at the same 86dp size.
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    //内容图片
                    val context = LocalContext.current
                    //修饰器 ImageRequest 图片请求
                    val imageRequest = ImageRequest.Builder(context)
                        .data(
                            imageUrlWithSizeAndQuality(
                                // 获取 Thumbor 图片链接
                                source.media.encodeURLPath(),
                                0,
                                0,
                                dPToPX(120),
                                dPToPX(120),
                                true,
                                true
                            )
                        )
                        .build()

                    // This uses the same loader choice as the source icon: the environment loader
                    // first, otherwise the singleton.
                    val imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(context)
                    // The URL is path-encoded, then passed to imageUrlWithSizeAndQuality with
                    // 120dp converted to pixels, which is larger than the 86dp display box. The
                    // blur radius is 0dp when isContentGraphicsAllowed returns true and 10dp
                    // otherwise.
                    AsyncImage(
                        model = imageRequest,
                        contentDescription = "Story image",
                        imageLoader = imageLoader,
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier
                            .width(86.dp)
                            .height(86.dp)
                            .background(
                                color = theme.colorScheme.surfaceContainer,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .blur(
                                // 不允许展示图形内容时模糊处理
                                radius = if (isContentGraphicsAllowed(
                                        source,
                                        environment?.contentGraphicsHelper
                                    )
                                ) 0.dp else 10.dp
                            )
                            .clip(RoundedCornerShape(4.dp)) // 圆角裁剪
                            .clickable {
                                onMediaThumbnailClick()
                            }
                        )

                    // 如果图片模糊，添加警告
                    if (!isContentGraphicsAllowed(
                            source,
                            environment?.contentGraphicsHelper
                        )
                    ) {
                        // The overlay uses the same isContentGraphicsAllowed check as the blur, so
                        // the warning appears exactly when the thumbnail is blurred. Tapping it
                        // asks the helper to enable content for this article.
                        Column(
                            modifier = Modifier
                                .width(86.dp)
                                .height(86.dp)
                                .padding(4.dp)
                                .clickable {
                                    enableArticleContent(environment, source)
                                }, // 启用内容
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(Res.drawable.ic_m_warning_graphics_content),
                                contentDescription = "Warning graphics content image",
                                colorFilter = ColorFilter.tint(Color.White)
                            )
                            // Inside the overlay Column, weight(1f) gives the warning text all the
                            // height left below the icon within the 86dp box.
                            Text(
                                text = "Warning: Graphic Content",
                                modifier = Modifier.weight(1f),
                                color = Color.White,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                textAlign = TextAlign.Center
                            )

                        }
                    }
                }
            }

            //信息源标题
            Text(
                text = source.title,
                maxLines = 4,
                style = TextStyle(
                    color = theme.colorScheme.onPrimaryContainer,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(680), // 680
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)) // Sohne 字体
                )
            )
        }

        //信息源描述
        TextWithShowMore(source.description ?: "")

        // 使用 Spacer 作为弹性填充，将底部信息推到 Column 的最底部
        Spacer(modifier = Modifier.weight(1f))

        //底部信息 信息源相关信息
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // The footer text is the remembered location and time string. The weighted Spacer
            // after it pushes the paywall marker to the far end of the row.
            Text(
                text = infoText,
                modifier = Modifier.wrapContentWidth(Alignment.Start),
                color = theme.colorScheme.onPrimaryContainer,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch))
            )
            //填充
            Spacer(modifier = Modifier.weight(1f))

            //信息源付费
            if (hasPaywall(source.payWall)) {
                // The icon and label appear together only when hasPaywall accepts source.payWall;
                // otherwise the footer holds just the info text.
                Image(
                    painter = painterResource(Res.drawable.ic_m_paywall),
                    contentDescription = "image description",
                    modifier = Modifier.size(18.dp),
                    colorFilter = ColorFilter.tint(theme.colorScheme.onPrimaryContainer)
                )
                Text(
                    text = stringResource(Res.string.paywall),
                    modifier = Modifier.wrapContentWidth(Alignment.Start),
                    color = theme.colorScheme.onPrimaryContainer,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_buch))
                )
            }
        }
    }
}


// 处理信息来源点击事件
private fun dispatchSourceAction(
    across: String,
    onAction: ((SourceAction) -> Unit)?,
    source: Source
) {
    // The three strings match the header mapping one to one. An unknown across value or a null
    // onAction dispatches nothing.
    when (across) {
        "acrossTheFactuality" -> {
            // 来源视角为 Factuality
            onAction?.invoke(SourceAction.FactualitySourceAction(source))

        }
        "acrossTheGlobe" -> {
            // 来源视角为 Globe
            onAction?.invoke(SourceAction.GlobeSourceAction(source))
        }
        "acrossTheSpectrum" -> {
            // 来源视角为 Spectrum
            onAction?.invoke(SourceAction.SpectrumSourceAction(source))
        }
        else -> {
            // 未知类型，忽略
        }
    }
}

// 点击更多按钮
private fun logFullCoverageClick(
    logger: MultiplatformLogger?,
    onFullCoverage: ((Source, Map<String, Any>) -> Unit)?,
    source: Source
) {
    // A mutable map is built and converted to an immutable map for the logger. The callback
    // receives a separately built map with the same single "Module" entry.
    val params = mutableMapOf<String, Any>()
    params["Module"] = "FullCoverage"
    // The event is sent before the callback runs, so logging happens even if the callback
    // navigates away.
    logger?.logAmplitudeEvent("EvRoom-More",params.toImmutableMap())
    // 调用回调函数
    onFullCoverage?.invoke(source, mapOf("Module" to "FullCoverage"))
}


/**
 * Emits the badge children of the FlowRow in a fixed order: bias, location, then factuality. The
 * fallback text is shown only when all three labels are empty and hasNoOwnership is true. If
 * ownershipLocked is true, hasNoOwnership is false, so the fallback is suppressed even though no
 * ownership badge is drawn here. The fallback check ignores factualityLocked, so a locked source
 * with no labels and no ownership shows only the fallback.
 */
@Composable
private fun FlowRowScope.SourceBadgeContent(
    source: Source,
    leftColor: String,
    rightColor: String,
    centerColor: String,
    onSubscription: ((SubscriptionRequiredSource) -> Unit)?,
    scope: FlowRowScope // 添加 scope 参数
) {
    // 所有标签都为空且没有所有权信息时，仅显示“数据不可用”
    if (source.factualityLabel.isEmpty() && source.locationLabel.isEmpty() && source.biasLabel.isEmpty() && hasNoOwnership(source)) {
        Text(
            text = stringResource(Res.string.source_data_not_available),
            modifier = Modifier.height(24.dp),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 12.sp, // 12 字号
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)), // Sohne 字体
                textAlign = TextAlign.Center, // 文字居中
            )
        )
        // Returning here keeps the fallback text and the badges mutually exclusive.
        return
    }

    // 否则依次渲染 Bias、Location、Factuality 徽章

    // A. Bias 徽章
    if (source.biasLabel.isNotEmpty()) {
        // The simplified label is computed only for a non-empty biasLabel, and together with the
        // three remembered colours it is handed to BiasLabel.
        val simpleBiasLabel = getSimpleLabel(source.biasLabel, "")
        BiasLabel(
            simpleBiasLabel,
            leftColor,
            rightColor,
            centerColor
        )
    }

    // B. Location 徽章
    if (source.locationLabel.isNotEmpty()) {
        // The location badge receives the raw locationLabel, unlike the header, which also uses
        // locationLabel for the globe view.
        LocationLabel(
            source.locationLabel,
        )
    }

    // A lock takes precedence over the label. A locked source shows the locked text even when
    // factualityLabel is filled, and also when it is empty. For example, with factualityLocked
    // true and the label "High Factuality", only the locked badge appears.
    if (source.factualityLocked) {
        // 锁定状态
        val text = stringResource(Res.string.locked_factuality)
        // The first argument is false for the locked badge and true for the unlocked one, and the
        // third is its tap handler.
        FactualityLabel(
            false,
            text,
            {
                // Tapping the locked badge asks the caller to open the subscription flow for
                // factuality.
                requestFactualityUnlock(onSubscription)
            }
        )
    } else if (source.factualityLabel.isNotEmpty()) {
        // 未锁定且有 factualityLabel
        FactualityLabel(
            true,
            source.factualityLabel,
            {
                onFactualityLabelClick()
            }
        )
    }
}

// 点击锁定的 Factuality 时请求订阅
private fun requestFactualityUnlock(onSubscription: ((SubscriptionRequiredSource) -> Unit)?) {
    // A null onSubscription makes the locked-badge tap do nothing. Otherwise a new
    // SubscriptionRequiredSource.Factuality is passed on each tap.
    onSubscription?.invoke(
        SubscriptionRequiredSource.Factuality()
    )
}

private fun onFactualityLabelClick() {

}

private fun onMediaThumbnailClick() {

}

/**
 * The thumbnail overlay calls this function.
 */
private fun enableArticleContent(environment: MultiplatformEnvironment?, source: Source) {
    val helper = environment?.contentGraphicsHelper
    // A null environment or helper skips the call. A null articleId is passed on as an empty
    // string.
    helper?.setContentEnable(source.articleId ?: "")
}

/**
 * The header text for the spectrum view uses exact, case-sensitive matches on six labels. For
 * example, "Lean Right" gives "From the Right", and "Far Left" gives "From the Left". Any other
 * value, including an empty label, "Center" or a differently cased label, gives "From the Center".
 */
private fun biasToPerspectiveText(source: Source): String {
    val biasLabel = source.biasLabel
    return when (biasLabel) {
        "Far Right", "Right", "Lean Right" -> "From the Right"
        "Lean Left", "Left", "Far Left" -> "From the Left"
        else -> "From the Center"
    }
}

/**
 * The result controls both the 10dp thumbnail blur and the warning overlay, so the two always
 * change together.
 */
private fun isContentGraphicsAllowed(
    source: Source,
    contentGraphicsHelper: ContentGraphicsHelper?
): Boolean {
    return true
}

/**
 * Returns true only when ownership is not locked and the ownership value is empty. A locked
 * ownership counts as present whatever it contains.
 */
private fun hasNoOwnership(source: Source): Boolean {
    if (source.ownershipLocked) {
        return false
    }
    if (source.ownership.isEmpty()) {
        return true
    } else {
        return false
    }
}
