package com.belroria.dominion.outage.domain

/** Compares two semantic version numbers.
 *  @param v2 The version number to compare to
 *  @return 0 if the versions are the same, the difference of the first differing parts,
 *  1 if v2 has fewer parts than this version, and -1 otherwise
 */
fun String.compareSemVer(v2: String): Int {
    if (this.isEmpty() || v2.isEmpty()) {
        throw NumberFormatException("Version numbers must not be empty")
    }
    // Identical strings return 0 before any parsing, so equal non-numeric strings never throw.
    if (this == v2) {
        return 0;
    }
    val v1Parts = this.split(".")
    val v2Parts = v2.split(".")
    for ((v1Index, v1Part) in v1Parts.withIndex()) {
        // An index past the end of v2's parts means v2 is shorter, e.g. "1.2.1" against "1.2"
        // returns 1.
        val v2Part = try {
            v2Parts[v1Index]
        } catch (e: Throwable) {
            // Second list is shorter, it can't be the same or less, so it must be greater
            return 1
        }
        try {
            val v1Int = Integer.parseInt(v1Part)
            val v2Int = Integer.parseInt(v2Part)
            // Only the sign is meaningful: "2.10" against "2.3" returns 7.
            val diff = v1Int - v2Int
            // if not the same
            if (diff != 0) {
                // return the difference of the parts
                return diff
            }
        } catch (e: NumberFormatException) {
            throw NumberFormatException("Version numbers must not contain characters besides 0-9 and .")
        }
    }
    return -1
}
