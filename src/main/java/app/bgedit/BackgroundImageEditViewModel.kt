package app.bgedit

import androidx.lifecycle.ViewModel

/** Scoped to the background image edit screen; it keeps that screen's state across rotation. */
class BackgroundImageEditViewModel : ViewModel()
