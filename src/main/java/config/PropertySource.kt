package config

/**
 * A source of named configuration values (here the JVM system properties), with the separator
 * its keys use and a name for messages.
 */
interface PropertySource {
    /** The value of the property [name], or null when it is not set. */
    fun getSystemProperty(name: String): String?

    /** The character that separates the parts of a composite key. */
    fun getPathSeparator(): Char

    /** A readable name of this source, used in messages. */
    fun getPropertiesName(): String
}
