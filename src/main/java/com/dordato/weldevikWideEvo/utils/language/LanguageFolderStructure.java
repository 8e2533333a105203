/*
 * Maps each region to two folder names, one used on the device and one used by the remote API, and
 * converts between them. A RegionType becomes the device folder name through
 * getDeviceRegionFolderName, and an API folder name becomes the constant through
 * getLanguageFolderStructure, so both names of a constant can be reached from either side.
 */
package com.dordato.weldevikWideEvo.utils.language;

import com.dordato.weldevikWideEvo.utils.RegionType;

import java.util.Iterator;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

public enum LanguageFolderStructure {
    CN("CN", "Cn"),
    EU("EU", "Eu"),
    OTHER("OTHER", "Other"),
    US("US", "Us");

    private final String apiFolderName;
    private final String deviceFolderName;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    /** Static form of {@link Companion#getLanguageFolderStructure(String)} for Kotlin callers. */
    public static LanguageFolderStructure getLanguageFolderStructure(String region) {
        return Companion.getLanguageFolderStructure(region);
    }

    /** Static form of {@link Companion#getDeviceRegionFolderName(RegionType)} for Kotlin callers. */
    public static String getDeviceRegionFolderName(RegionType region) {
        return Companion.getDeviceRegionFolderName(region);
    }

    /**
     * The first argument is the device name and the second the API name, so CN has device name
     * "CN" and API name "Cn".
     */
    LanguageFolderStructure(String str, String str2) {
        this.deviceFolderName = str;
        this.apiFolderName = str2;
    }

    public static EnumEntries<LanguageFolderStructure> getEntries() {
        return $ENTRIES;
    }

    public final String getApiFolderName() {
        return this.apiFolderName;
    }

    public final String getDeviceFolderName() {
        return this.deviceFolderName;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Null, and any RegionType constant outside the four listed cases, give null; otherwise
         * the result is the region's device folder name, so RegionType.EU gives "EU".
         */
        public final String getDeviceRegionFolderName(RegionType region) {
            if (region == null) {
                return null;
            }
            switch (region) {
                case CN:
                    return LanguageFolderStructure.CN.getDeviceFolderName();
                case EU:
                    return LanguageFolderStructure.EU.getDeviceFolderName();
                case US:
                    return LanguageFolderStructure.US.getDeviceFolderName();
                case OTHER:
                    return LanguageFolderStructure.OTHER.getDeviceFolderName();
                default:
                    return null;
            }
        }

        /**
         * Matches only the API folder name, exactly and case-sensitively, and returns the first
         * match in declaration order: "Eu" gives EU, while the device name "EU" gives null.
         */
        public final LanguageFolderStructure getLanguageFolderStructure(String region) {
            Object obj;
            Iterator<LanguageFolderStructure> it = LanguageFolderStructure.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (Intrinsics.areEqual(((LanguageFolderStructure) obj).getApiFolderName(), region)) {
                    break;
                }
            }
            return (LanguageFolderStructure) obj;
        }
    }
}
