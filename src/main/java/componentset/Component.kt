package componentset

/** A library registered as a Firebase component, named with its version for the user agent. */
interface Component {
    val libraryName: String
    val version: String
}
