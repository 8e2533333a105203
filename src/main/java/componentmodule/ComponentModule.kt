package componentmodule

import java.security.Provider

/** Creates key pair generators, optionally from a given security provider. */
interface ComponentModule {
    fun createKeyPairGenerator(algorithm: String, provider: Provider?): Any
}
