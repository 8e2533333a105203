package notificationtasks

import app.database.AppDatabaseHolder
import com.dordato.weldevikWideEvo.db.entity.NotificationEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body that stores a notification as read (launched on a background dispatcher when an
 * unread notification is opened). [completion] is the launching continuation, unused here.
 */
class MarkAsReadTask(
    private val notification: NotificationEntity,
    private val completion: Continuation<Unit>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val database = AppDatabaseHolder.shared.weldevikWideEvoDatabase.openHelper.writableDatabase
        database.execSQL("UPDATE NotificationEntity SET isRead = 1 WHERE id = ?", arrayOf<Any>(notification.id))
        return Unit
    }
}
