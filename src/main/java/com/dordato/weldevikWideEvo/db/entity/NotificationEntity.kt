/*
 * Room table row for a received notification: its text, an optional image and event link, ids and
 * read state.
 */
package com.dordato.weldevikWideEvo.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.Date

/**
 * Only content and isRead lack defaults, so callers must pass both; date defaults to the moment
 * the object is built.
 */
@Entity
data class NotificationEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var date: Date = Date(),
    var title: String? = null,
    var content: String,
    var imageUrl: String?=null,
    var notificationType: Int?=null,
    var eventType: String?=null,
    var customCampaignId: String?=null,
    var eventUrl: String?=null,
    var buttonTitle:String?=null,
    var isRead: Boolean,
    var messageId:String?=null,

    ):Serializable
