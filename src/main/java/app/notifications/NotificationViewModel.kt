package app.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.AppDatabaseHolder
import com.dordato.weldevikWideEvo.db.entity.NotificationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the stored notifications shown by the notification list screen.
 */
class NotificationViewModel : ViewModel() {
    val notifications = MutableLiveData<ArrayList<NotificationEntity>>()

    /** Reads every stored notification (newest first) off the main thread and posts the list. */
    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            val dao = AppDatabaseHolder.shared.weldevikWideEvoDatabase.notificationDao()
            notifications.postValue(ArrayList(dao.getAll()))
        }
    }
}
