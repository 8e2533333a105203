/*
 * Holds print history and DorviLix records together as one backup payload.
 */
package com.dordato.weldevikWideEvo.models

import com.dordato.weldevikWideEvo.db.entity.PrintHistory
import com.dordato.weldevikWideEvo.db.entity.DorviLix

data class BackupData(
    val printHistory: ArrayList<PrintHistory>,
    val dorreMex: ArrayList<DorviLix>,
)
