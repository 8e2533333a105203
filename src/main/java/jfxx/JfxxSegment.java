/*
 * Metadata directory identified as JFXX. Its extension-code table maps tag 5 to a readable name,
 * and getExtensionCodes returns the same static map for every instance.
 */
package jfxx;

import java.util.HashMap;

import descriptor.DirectoryDescriptor;
import metadata.MetadataDirectory;

public final class JfxxSegment extends MetadataDirectory {

    public static final HashMap EXTENSION_CODES;

    public JfxxSegment() {
        setDescriptor(new DirectoryDescriptor(23, this));
    }

    @Override
    public final String getIdentifier() {
        return "JFXX";
    }

    @Override
    public final HashMap getExtensionCodes() {
        return EXTENSION_CODES;
    }

    static {
        EXTENSION_CODES = new HashMap();
        EXTENSION_CODES.put(Integer.valueOf(5), "Extension Code");
    }
}
