/*
 * Holds package-wide string keys, user-facing texts and ad unit identifiers, imported statically
 * by classes such as ListAdapter. Two fields are mutable shared state: clickCount, which
 * ListAdapter advances on each row tap to pace interstitials, and AD_FREE, which ListAdapter
 * checks before creating or showing any ad.
 */
package org.quarotro.wspantidelete;

class Constants {

    /********************Constants*************************************/
    static final String PREMIUM_STATUS="premium_status";
    /**
     * Static, so the count persists across every ListAdapter instance for the life of the process;
     * ListAdapter.ads both increments it and, when no ad is ready, decrements it.
     */
    static int clickCount = 0;
    /**
     * ListAdapter uses rec_id, title_id, text_id and time_id as Intent extra names, and it puts
     * the source package under rec_id rather than pack_id.
     */
    static final String WHATSAPP_B_PKG = "com.whatsapp.w4b", DATA_FILE_NAME = "Notification_DATA", WHATSAPP = "WhatsApp", IS_NOTI_ON = "NotificationStatus", pack_id = "package", title_id = "title", text_id = "text", time_id = "time", WHATSAPP_PKG = "com.whatsapp", rec_id = "recieved", notification_id = "Notifications", SETTING_FILE_NAME = "Setting_config", recievedinwhatsapp = "This message was recieved in WhatsApp",
            service_status = "service_status";

    /********************Constants*************************************/

    /********************Message texts*************************************/

    static final String recievedinwhatsappbusiness = "This message was recieved in WhatsApp Business";
    static final String MSG_DELETED = "This message was deleted", PREMIUM_DESC = "Watch a less than 1 minute video to remove ads till Midnight.";
    static final String TURNON = "turn on the service to see messages here after being deleted";
    static final String MESSAGEFROM = "messages from";
    static final String NEW_MESSAGE = " new messages";
    static final String XIAOMI = "Xiaomi devices require additional auto start permission to work properly.", ASALERT = "Xiaomi/Oppo/Vivo/Huawei or devices with Autostart manager users need to give Autostart permission. Without that service will not be able to work or save messages properly.";
    static final String RUNNING = "Service running.";
    static final String PERMISSION_REASON = "This app uses notification service to access messages before being deleted. Tap on Allow to open setting and turn on notification access for Antidelete";
    static final String STOPPED = "Service not running.";
    /**
     * Not final: when true, ListAdapter builds no interstitial in its constructor and ads()
     * returns before any show attempt.
     */
    static boolean AD_FREE = false;
    static final String GREAT = "Great! Now you will get Notification if someone deletes any message.";
    static final String DIRECT_MESSAGE_PACKAGE = "com.quarotro.photorecover";
    /**
     * SHARE is built by concatenating PACKAGE, so changing PACKAGE also changes the store address
     * inside the share text.
     */
    static final String VERSION_NAME = "Version 3.6", PACKAGE = "org.quarotro.wspantidelete", SHARE = "Hey, Check out Antidelete App .By this app you can read WhatsApp messages even after they are deleted \ud83d\ude33\ud83d\ude33 \n\nDownload Now \ud83d\ude03\n\nhttp://play.google.com/store/apps/details?id=" + PACKAGE;

    /********************Message texts*************************************/

    /********************Ad config*************************************/

    static final boolean DEVELOPEMENT_MODE = false;

    /**
     * Each ad unit here is picked by DEVELOPEMENT_MODE; because that flag is a compile-time
     * constant false, the second literal of each conditional is the one used.
     */
    static final String REWARD_AD = DEVELOPEMENT_MODE ? "ca-app-pub-3940256099942544/5224354917" : "YOUR_REWARD_AD_UNIT_ID";
    static final String BANNER_AD = DEVELOPEMENT_MODE ? "ca-app-pub-3940256099942544/6300978111" : "YOUR_BANNER_AD_UNIT_ID";
    static final String APP_ADMOB_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    static final String INTERSTITIAL_AD = DEVELOPEMENT_MODE ? "ca-app-pub-3940256099942544/1033173712" : "YOUR_INTERSTITIAL_AD_UNIT_ID";

    /********************Ad config*************************************/

}
