package notification

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.NotificationBaseBinding
import app.clicks.ClickHandler
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.db.entity.NotificationEntity
import com.dordato.weldevikWideEvo.ui.settings.notification.NotificationListActivity
import com.dordato.weldevikWideEvo.utils.CustomDateUtils
import com.dordato.weldevikWideEvo.utils.PushNotificationType
import com.dordato.weldevikWideEvo.utils.language.localized

/*****
 *An adapter  class to show the list of notifications , contains the required methods to create, bind the view to list items.
 * @property context NotificationListActivity
 * @property notificationData ArrayList<NotificationEntity> the list of notification items
 * @property itemClick  NotificationItemClickListener  adapter item click handler.
 *
 */
class NotificationListAdapter
    (
    private val context: NotificationListActivity,
    private val notificationData: ArrayList<NotificationEntity>,
    @JvmField val itemClick: NotificationItemClickListener
) :
    RecyclerView.Adapter<NotificationViewHolder>() {
    /*****
     * Creation of the binding instance and corresponding view holder are handled in this method.
     *
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView adds the item view itself; attaching
        // here would add it twice.
        val binding = NotificationBaseBinding.inflate(layoutInflater, parent, false)
        return NotificationViewHolder(binding)
    }

    /********
     *
     * The method to return the size of notification list to adapter
     */
    override fun getItemCount() = notificationData.size

    /********
     * The method to bind the corresponding items to the view
     */
    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val notification: NotificationEntity = notificationData[position]
        // Approved-post notifications always show a localized title, so it follows the app
        // language rather than the stored text; other types show their stored title, or an empty
        // string if it is null.
        when (notification.notificationType) {
            PushNotificationType.POST_APPROVED.value -> {
                holder.binding.titleText.text = R.string.post_approved_title.localized(context)
            }
            else -> {
                holder.binding.titleText.text = notification.title ?: ""
            }
        }

        // The date shows as year/month/day hour:minute, and as an empty string when formatting
        // yields null.
        holder.binding.dateText.text =
            CustomDateUtils.getFormattedDate(notification.date, "yyyy/MM/dd HH:mm") ?: ""
        // Holders are recycled, so both branches restyle the text; otherwise an unread row's bold
        // text would carry over to a read row that reuses the holder.
        if (notification.isRead) {
            holder.binding.titleText.setTextAppearance(R.style.MyTextViewMedium)
            holder.binding.dateText.setTextAppearance(R.style.MyTextViewMedium)
        } else {
            holder.binding.titleText.setTypeface(Typeface.DEFAULT_BOLD)
            holder.binding.dateText.setTypeface(Typeface.DEFAULT_BOLD)
        }

        // The listener is set again on every bind so a recycled holder carries the notification
        // now at this position.
        holder.itemView.setOnClickListener(
            ClickHandler(
                this,
                1,
                notification
            )
        )
    }
}
