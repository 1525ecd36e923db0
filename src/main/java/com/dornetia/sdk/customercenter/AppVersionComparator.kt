package com.dornetia.sdk.customercenter

/**
 * Compares dotted version strings (e.g. `1.2.3`). Unparseable input is
 * treated as "not older".
 */
internal object AppVersionComparator {

    /**
     * True only when both versions parse and [installed] is older than
     * [latest]. Missing components pad to 0 (so 1.2 == 1.2.0). Unparseable
     * input returns false.
     */
    fun isInstalledVersionOlder(
        installed: String?,
        latest: String?,
    ): Boolean {
        val installedParts = parse(installed) ?: return false
        val latestParts = parse(latest) ?: return false
        // Both lists are padded to 3 parts; the first differing part decides
        for (i in 0 until 3) {
            val left = installedParts[i]
            val right = latestParts[i]
            // The first differing component decides, so 1.10.0 vs 1.9.5 compares 10 with 9 and
            // returns false.
            if (left != right) return left < right
        }
        // Equal versions are not older.
        return false
    }

    // parse reads at most three components (major.minor.patch).
    fun parse(version: String?): List<Int>? {
        if (version == null) return null

        val components = version.split(".").take(3).map { it.toIntOrNull() }
        // Reject [] and ["abc"], but tolerate trailing garbage like ["1","2","x"]
        if (components.firstOrNull() == null) return null

        // Non-numeric components after the first become 0, so 1.x.3 reads as 1.0.3.
        val parts = components.map { it ?: 0 }

        // Pad to the same fixed length, e.g. 1.2 -> 1.2.0
        val padded = parts.toMutableList()
        val padding = 3 - padded.size
        repeat(padding) { padded.add(0) }
        return padded
    }
}
