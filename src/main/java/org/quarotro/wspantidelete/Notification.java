/*
 * Immutable record of one notification. Gson stores it in JSON under these field names, so
 * renaming a field stops saved data from loading.
 */
package org.quarotro.wspantidelete;

class Notification {
    public final String pkg;
    public final String title;
    public final String message;
    public final String time;

    public Notification(String pkg, String title, String message, String time) {
        this.pkg = pkg;
        this.title = title;
        this.message = message;
        this.time = time;
    }
}
