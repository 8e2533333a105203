package notification

import androidx.recyclerview.widget.RecyclerView
import app.binding.NotificationBaseBinding

/** One row of the notification list, holding the row's binding. */
class NotificationViewHolder(val binding: NotificationBaseBinding) : RecyclerView.ViewHolder(binding.root)
