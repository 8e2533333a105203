package imageedit

/**
 * Host of the text decoration panel (the background image edit screen); the panel's actions
 * (back, reset, template and colour choice) are run against it.
 */
interface TextDecorationListener
