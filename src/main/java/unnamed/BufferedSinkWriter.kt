/*
 * Adapts an okio BufferedSink to the YAML engine's writer, encoding strings as UTF-8.
 */
package unnamed

import it.krzeminski.snakeyaml.engine.kmp.api.StreamDataWriter

import okio.BufferedSink

public class BufferedSinkWriter(public val sink: BufferedSink) :
    StreamDataWriter,
    AutoCloseable {
    public override fun flush(): Unit = sink.flush()

    /**
     * Closing only flushes; the sink itself stays open.
     */
    public override fun close(): Unit = flush()
    public override fun write(str: String) {
        sink.writeUtf8(str)
    }

    public override fun write(str: String, off: Int, len: Int) {
        // writeUtf8 takes an end index, so off + len gives it.
        sink.writeUtf8(str, off, off + len)
    }
}
