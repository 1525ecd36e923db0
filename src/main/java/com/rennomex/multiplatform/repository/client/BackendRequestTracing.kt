/*
 * Adds a Ktor client plugin, installed only when the logger is in debug mode, that logs a START
 * line and then an END, CANCELLED or FAILED line for each sent request. All lines for one request
 * share a prefix holding a random request id, the coroutine's refresh reason, the method and the
 * encoded path, and their durations come from a monotonic mark taken before proceeding.
 */
package com.rennomex.multiplatform.repository.client

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.encodedPath
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.time.TimeSource
import kotlin.uuid.Uuid
import unnamed.TracingPluginConfig

private val BackendRequestTracingPlugin = createClientPlugin(
    name = "BackendRequestTracing",
    createConfiguration = ::TracingPluginConfig,
    body = ::setupSendTracing
)

private fun configureLogger(logs: MultiplatformLogger, config: TracingPluginConfig) {
  config.logger = logs::logEvent
}

private fun setupSendTracing(
    config: ClientPluginBuilder<TracingPluginConfig>
) {
  // Read once at plugin setup and shared by every request's hook.
  val configuredLogger = config.pluginConfig.logger
  config.on(Send) { request ->
    val requestId = Uuid.random().toString()
    // A missing element or a blank reason is logged as "unspecified".
    val refreshReason = coroutineContext[BackendRefreshReason]?.reason
        ?.takeIf(String::isNotBlank)
        ?: "unspecified"
    val tracePrefix = "request_id=$requestId refresh_reason=$refreshReason " +
        "method=${request.method.value} path=${request.url.encodedPath}"
    val startNanos = TimeSource.Monotonic.markNow()

    // Logging errors are swallowed so tracing never fails a request or hides its original error.
    fun safeLog(message: String) {
      try {
        configuredLogger(message)
      } catch (_: Throwable) {
        // Failures while logging are ignored.
      }
    }

    safeLog("HTTP START $tracePrefix")
    try {
      val call = proceed(request)
      safeLog(
          "HTTP END $tracePrefix " +
              "status=${call.response.status.value} " +
              "duration_ms=${startNanos.elapsedNow().inWholeMilliseconds}"
      )
      call
    } catch (error: CancellationException) {
      safeLog(
          "HTTP CANCELLED $tracePrefix " +
              "duration_ms=${startNanos.elapsedNow().inWholeMilliseconds}"
      )
      throw error
    } catch (error: Throwable) {
      safeLog(
          "HTTP FAILED $tracePrefix " +
              "duration_ms=${startNanos.elapsedNow().inWholeMilliseconds} " +
              "error_type=${error::class.simpleName}"
      )
      throw error
    }
  }
}

fun HttpClientConfig<*>.installBackendRequestTracing(logs: MultiplatformLogger) {
  // If isDebug throws, this counts as not debug and nothing is installed.
  if (runCatching { logs.isDebug() }.getOrDefault(false).not()) {
    return
  }

  install(BackendRequestTracingPlugin) {
    configureLogger(logs = logs, config = this)
  }
}
