package app.notifications

import app.database.AppDatabaseHolder
import com.dordato.weldevikWideEvo.db.entity.NotificationEntity

/**Loads all stored notifications from the database into the notification list of [obj]
 *
 * @param obj the [NotificationViewModel] that receives the notifications
 */
suspend fun loadNotifications(obj: NotificationViewModel) {
    val weldevikWideEvoDatabase = AppDatabaseHolder.getInstance().weldevikWideEvoDatabase
    // The cast needs the DAO to return an ArrayList; any other list type throws
    // ClassCastException.
    val photos = weldevikWideEvoDatabase.notificationDao().getAll() as ArrayList<NotificationEntity>
    obj.notifications.setValue(photos)
}
