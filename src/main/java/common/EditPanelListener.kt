package common

/**
 * Host of the print quality sheet (the direct print screen). When a mode is confirmed in the
 * sheet, it is stored and the host is told through its onPrintModeChanged.
 */
interface EditPanelListener
