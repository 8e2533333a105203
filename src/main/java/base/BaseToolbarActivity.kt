package base

import app.main.BaseActivity

/**
 * Base of the settings screens that show only a title in their top bar (no start icon): they are
 * closed by their own buttons, by swiping or by back, all of which go through finish().
 */
abstract class BaseToolbarActivity : BaseActivity()
