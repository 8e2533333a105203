package com.dordato.weldevikWideEvo.utils

/** Which result the backup/restore result dialog shows. */
enum class BRDialogType {
    BACKUP_FAILURE,
    RESTORE_SUCCESS,
    RESTORE_FAILURE
}
