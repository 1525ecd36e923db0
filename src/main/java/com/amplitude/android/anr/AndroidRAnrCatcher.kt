package com.amplitude.android.anr

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import com.amplitude.android.crash.CrashTrackingRemoteConfig
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.AnrBaseline
import unnamed.TimestampedAnr

/**
 * Android 11+ ANR catcher.
 *
 * Strategy:
 * - Load the historical exits from ActivityManager and filter for ANRs
 * - Compare with last tracked timestamp (persisted in storage)
 * - If a new ANR is found, track it and update the timestamp
 * - On first run, initialize timestamp to prevent historical spam
 */
internal class AndroidRAnrCatcher(
    private val context: Context,
    private val instanceName: String,
    private val ioDispatcher: CoroutineDispatcher,
    private val crashTrackingRemoteConfig: CrashTrackingRemoteConfig,
) : AnrCatcher {
    // Lazy: not constructed until first used.
    private val storage: Lazy<AnrStorage> = lazy { AnrStorage(context.applicationContext, instanceName) }

    override suspend fun consumePreviousAnrs(consumeAndRecord: (() -> List<String>) -> Unit) {
        if (!crashTrackingRemoteConfig.isCrashTrackingEnabled()) return

        // First run: treat as baseline, persist "now" as the last tracked timestamp, and
        // don't record any previously stored ANRs.
        // Atomic: check enabled -> storage check/write, all under lock.
        val initState = withContext(ioDispatcher) {
            lock.withLock {
                var backfillTimestamp: Long? = null
                var isFirstRun = false
                // The callback runs inside consumeAndRecord; returning an empty list records
                // nothing, so this pass only reads or seeds the baseline.
                consumeAndRecord {
                    // Checked again under the lock because the remote config may have changed
                    // since the check at the top.
                    if (crashTrackingRemoteConfig.isCrashTrackingEnabled()) {
                        val last = storage.value.loadLastAeiTimestamp()
                        if (last == null) {
                            val now = System.currentTimeMillis()
                            storage.value.saveLastAeiTimestamp(now)
                            backfillTimestamp = now
                            isFirstRun = true
                        } else {
                            backfillTimestamp = last
                        }
                    }
                    emptyList()
                }
                // Null when tracking was disabled inside the callback, which ends the whole call
                // through the elvis return.
                backfillTimestamp?.let { ts -> AnrBaseline(ts, isFirstRun) }
            }
        } ?: return

        // On first run no ANR is reported; only the newest one after the baseline is used to move
        // the stored timestamp forward.
        if (initState.isFirstRun) {
            consumeNewAnrs(initState.timestamp, consumeAndRecord)
            return
        }

        // Subsequent runs: scan for new ANRs, filtered by the persisted timestamp.
        val all = loadHistoricalExits() ?: return
        // Reports are built before taking the lock, so trace reading and file IO never hold the
        // mutex.
        val anrs =
            all
                .filter { it.reason == ApplicationExitInfo.REASON_ANR && it.timestamp > initState.timestamp }
                .sortedBy { it.timestamp }
                .map { exit -> TimestampedAnr(exit.timestamp, buildAnrReport(exit)) }

        if (anrs.isEmpty()) return

        withContext(ioDispatcher) {
            lock.withLock {
                consumeAndRecord {
                    if (crashTrackingRemoteConfig.isCrashTrackingEnabled()) {
                        // Storage is re-read under the lock because another instance may have
                        // advanced it while exits were loaded and traces read outside the lock.
                        val lastTs = storage.value.loadLastAeiTimestamp() ?: initState.timestamp
                        // Only take ANRs strictly newer than the last tracked timestamp.
                        val newAnrs = anrs.filter { it.timestamp > lastTs }
                        if (newAnrs.isNotEmpty()) {
                            storage.value.saveLastAeiTimestamp(newAnrs.last().timestamp)
                        }
                        newAnrs.map { it.report }
                    } else {
                        emptyList()
                    }
                }
            }
        }
    }

    /**
     * On initial setup, find the latest ANR and persist its timestamp without tracking it.
     * This prevents tracking historical ANRs while still saving the baseline timestamp.
     */
    private suspend fun consumeNewAnrs(
        backfillTimestamp: Long,
        consumeAndRecord: (() -> List<String>) -> Unit,
    ) {
        val all = loadHistoricalExits() ?: return
        val latestTimestamp =
            all
                .filter { it.reason == ApplicationExitInfo.REASON_ANR && it.timestamp > backfillTimestamp }
                .maxOfOrNull { it.timestamp } ?: return

        withContext(ioDispatcher) {
            lock.withLock {
                consumeAndRecord {
                    if (crashTrackingRemoteConfig.isCrashTrackingEnabled()) {
                        // If we have a stored timestamp, keep the newest of (stored, latest).
                        // If none is stored, fall back to the backfill timestamp that triggered
                        // this scan so we guarantee a non-null value to compare against.
                        val lastTs = storage.value.loadLastAeiTimestamp() ?: backfillTimestamp
                        // The stored timestamp only moves forward; an older scan result never
                        // overwrites a newer value.
                        if (latestTimestamp > lastTs) {
                            storage.value.saveLastAeiTimestamp(latestTimestamp)
                        }
                    }
                    emptyList()
                }
            }
        }
    }

    private suspend fun loadHistoricalExits(): List<ApplicationExitInfo>? =
        withContext(ioDispatcher) {
            try {
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Passing 0 for pid and 0 for maxNum asks for all recorded exits of this package.
                am.getHistoricalProcessExitReasons(context.packageName, 0, 0)
            } catch (ex: CancellationException) {
                throw ex
            } catch (_: Exception) {
                null
            }
        }

    private suspend fun buildAnrReport(exit: ApplicationExitInfo): String {
        val trace = readTrace(exit)

        return buildString {
            appendLine("ANR detected")
            appendLine("Source: ApplicationExitInfo")
            appendLine("Pid: ${exit.pid}")
            appendLine("Timestamp: ${exit.timestamp}")
            appendLine("Description: ${exit.description ?: ""}")

            if (!trace.isNullOrEmpty()) {
                appendLine()
                appendLine("Trace:")
                append(trace)
            }
        }
    }

    /**
     * Reads the ANR trace off the main thread and bounds it to 32768 characters as it is
     * read — never a whole-trace string followed by a separate take. Returns null when
     * unavailable.
     */
    private suspend fun readTrace(exit: ApplicationExitInfo): String? =
        withContext(ioDispatcher) {
            val stream =
                try {
                    exit.traceInputStream
                } catch (ex: CancellationException) {
                    throw ex
                } catch (_: Exception) {
                    null
                } ?: return@withContext null

            try {
                // use closes the stream even when reading throws.
                stream.use { input -> readTraceText(input) }
            } catch (ex: CancellationException) {
                throw ex
            } catch (_: Exception) {
                null
            }
        }

    private fun readTraceText(input: InputStream): String {
        val reader = InputStreamReader(input, Charsets.UTF_8)
        val out = StringBuilder()
        val buffer = CharArray(4096)
        // This is a character budget, not a byte budget. Example: eight full 4096-char reads use
        // up the 32768 limit.
        var remaining = 32768

        while (remaining > 0) {
            // The read length is limited to the budget left, so the output never goes beyond 32768
            // characters before the marker.
            val n = reader.read(buffer, 0, minOf(buffer.size, remaining))
            if (n <= 0) break
            out.appendRange(buffer, 0, n)
            remaining -= n
        }

        // Cap reached: mark the report as truncated.
        if (remaining <= 0) {
            out.append("\n\t... anr report truncated")
        }

        return out.toString()
    }

    /**
     * The mutex lives in the companion, so it is shared by every catcher instance in the process,
     * not just one per instance.
     */
    private companion object {
        // Serializes storage mutations and uses a coroutine mutex so we never block threads.
        private val lock = Mutex()
    }
}
