package com.dordato.weldevikWideEvo.ui.sns.detail

import app.main.BaseActivity

/**
 * Detail screen of one SNS post: its image, effects and hashtags, with a link to the post in the
 * photo-sharing app (ActionLambda kind 13). [detailIdentifier] says which screen opened it
 * (a MelsaRixIdentifier value); a hashtag tap reopens the gallery only when it came from the top
 * screen.
 */
class DorviLixDetailActivity : BaseActivity() {

    @JvmField
    var detailIdentifier: Int? = null

    override fun finish() {
        super.finish()
        animateInFromLeft()
    }

    companion object {
        const val defaultValue = 0
    }
}
