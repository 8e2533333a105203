/*
 * Key with no content: updateDiskCacheKey adds nothing to the digest. equals is inherited, so only
 * the same object compares equal, and INSTANCE gives callers one shared object.
 */
package signature;

import cache.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {

    public static final EmptySignature INSTANCE = new EmptySignature();

    public EmptySignature() {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messagedigest) {

    }
}
