/*
 * Cache key wrapping any object, with equality and hash passed through to that object.
 */
package signature;

import cache.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {

    public final Object value;

    public ObjectKey(Object obj) {
        com.bumptech.glide.d_2.d(obj);
        value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean flag = false;
        if (obj instanceof ObjectKey) {
            obj = (ObjectKey) obj;
            flag = value.equals(((ObjectKey) (obj)).value);
        }
        return flag;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder("ObjectKey{object=");
        stringbuilder.append(value);
        stringbuilder.append('}');
        return stringbuilder.toString();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messagedigest) {
        // The disk key uses the bytes of toString in Key.CHARSET, so two values with the same
        // string give the same digest even when equals tells them apart.
        messagedigest.update(value.toString().getBytes(Key.CHARSET));
    }
}
