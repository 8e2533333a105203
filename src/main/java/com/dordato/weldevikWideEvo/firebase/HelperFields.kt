package com.dordato.weldevikWideEvo.firebase

import android.content.Intent
import com.dordato.weldevikWideEvo.utils.Helper

/** The store listing (or download page) intent, read as a property by the service's "version_up" notices. */
internal val Helper.playStoreIntent: Intent
    get() = getPlayStoreIntent()
