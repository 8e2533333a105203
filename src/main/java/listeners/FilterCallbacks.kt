package listeners

/**
 * Owner of the SNS filter lists (film/lens effects and hashtags): a changed selection is reported
 * to it (ActivityCallbacks refreshes the filter screen).
 */
interface FilterCallbacks
