/*
 * Builds, once at class load, a table from each FavoriteDialogType ordinal to a case number from 1
 * to 4, so a switch can branch on fixed numbers.
 */
package app.favorites;

import com.dordato.weldevikWideEvo.utils.FavoriteDialogType;

/**
 * FavoriteDialogType 的序号映射表，供 switch 语句使用。
 */
public abstract class FavoriteDialogTypeMapping {

    public static final int[] $SwitchMap$com$dordato$weldevikWideEvo$utils$FavoriteDialogType;

    static {
        // The array is sized to the enum's constant count at runtime. Ordinals without a listed
        // constant stay 0.
        int[] mapping = new int[FavoriteDialogType.values().length];
        // Each assignment has its own guard, so a constant missing at runtime (NoSuchFieldError)
        // leaves only its own slot at 0.
        try {
            mapping[FavoriteDialogType.BLE_NOT_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FavoriteDialogType.FUNCTIONAL_DESCRIPTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FavoriteDialogType.IMPORTING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FavoriteDialogType.IMPORT_COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$dordato$weldevikWideEvo$utils$FavoriteDialogType = mapping;
    }
}
