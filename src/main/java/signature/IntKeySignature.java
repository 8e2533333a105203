/*
 * Combines an int version with another Key, so the same key at a different version gets a
 * different cache identity.
 */
package signature;

import cache.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import util.BitmapUtil2;

public final class IntKeySignature implements Key {

    public final Key key;
    public final int version;

    public IntKeySignature(int version, Key key) {
        this.version = version;
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean flag = false;
        if (obj instanceof IntKeySignature) {
            obj = (IntKeySignature) obj;
            if (version == ((IntKeySignature) (obj)).version && key.equals(((IntKeySignature) (obj)).key)) {
                return true;
            }
        }
        return flag;
    }

    @Override
    public final int hashCode() {
        // The hash mixes version and key, which keeps it consistent with equals.
        return BitmapUtil2.combineHash(version, key);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
        key.updateDiskCacheKey(digest);
        // The version goes in after the key's bytes as 4 big-endian bytes; for example, 1 becomes
        // 00 00 00 01.
        digest.update(ByteBuffer.allocate(4).putInt(version).array());
    }
}
