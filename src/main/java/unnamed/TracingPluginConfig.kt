package unnamed

/**
 * Configuration of the backend request tracing plugin: where its trace lines go. Until a logger
 * is set they go nowhere.
 */
class TracingPluginConfig {
    var logger: (String) -> Unit = {}
}
