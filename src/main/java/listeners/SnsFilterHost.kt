package listeners

/** The SNS gallery page that reloads its posts when the selected filters change. */
interface SnsFilterHost
