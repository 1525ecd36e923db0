package unnamed

import com.google.android.recaptcha.internal.zzajm
import com.google.android.recaptcha.internal.zzapq
import com.google.android.recaptcha.internal.zzgl
import com.google.android.recaptcha.internal.zzlx
import java.util.Optional

/**
 * Fetches the response bytes for [input], parses them and hands them to the client.
 * Any failure is rethrown as the client's own exception.
 */
internal class ResponseFetchCoroutine(
    private val client: zzgl,
    private val input: String,
) : suspend (zzlx) -> Result<Any?> {
    override suspend fun invoke(context: zzlx): Result<Any?> {
        // A failed fetch, a non-number config entry or non-byte data all throw inside this block
        // and are rethrown wrapped.
        try {
            zzgl.zzy(client).put(212, input)
            val deferred = zzgl.zzx(client, (client.zzh()[1] as Number).toLong(), Optional.empty())
            // getOrThrow turns a failed Result into an exception.
            val bytes = deferred.await().getOrThrow() as ByteArray
            val response = zzapq.zzb(zzajm.zzr(bytes, 0, bytes.size))
            zzgl.zzA(client, context.zza())
            return Result.success(zzgl.zzB(client, input, response))
        } catch (e: Exception) {
            throw zzgl.zzC(client, e)
        }
    }
}
