package ads

/** Names the ad and notification settings are kept under. */
object AdsConfig {
    /** The key a notification's id is stored under. */
    const val keyNotificationIdName = "notification_id"
}
