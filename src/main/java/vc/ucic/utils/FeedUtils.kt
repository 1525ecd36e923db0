/*
 * Parses JSON from an optional input stream into an instance of the given class with Gson,
 * returning null when the stream is null.
 */
package vc.ucic.utils

import com.google.gson.Gson

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

object FeedUtils {
    fun <T> loadFeedObject(
        inputStream: InputStream?,
        clazzOfT: Class<T>,
    ): T? {
        inputStream?.let { stream ->
            val bufferedReader =
                BufferedReader(InputStreamReader(stream))
            val gson = Gson()
            return gson.fromJson(bufferedReader, clazzOfT)
        }
        return null
    }
}
