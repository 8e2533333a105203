package notification

/**
 * The owner of a [NotificationListAdapter]: a tapped row is handled for it (marked as read and its
 * detail screen opened) by the adapter's click handler.
 */
interface NotificationItemClickListener
