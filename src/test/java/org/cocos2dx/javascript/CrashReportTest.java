/*
 * Checks that crash user data set through PlatformManager reaches Bugly's local crash store
 * together with the device id. The test launches without accepting the dialog, since AppActivity
 * starts Bugly before it asks for consent. It then polls the store for the expected text.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.cocos2dx.javascript.platform.PlatformManager;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

/** Alone in its class: Bugly takes only the first init of a JVM, and surefire forks a JVM per class. */
public class CrashReportTest extends GameTestBase {

    @Test
    public void crashUserDataReachesBuglyWithBothIds() throws Exception {
        AppActivity activity = launch().get();
        String deviceId = PlatformManager.getDeviceID();
        assertTrue(deviceId, deviceId.matches("35\\d{13}#[0-9a-f]{32}"));

        PlatformManager.putCrashUserData("777");
        String expected = "777---uid---" + deviceId;
        // The store is read again every 50 ms, up to 100 times or about five seconds, rather than
        // checked once.
        for (int i = 0; i < 100 && !recordedCrashes(activity).contains(expected); i++) {
            Thread.sleep(50);
        }
        assertTrue(recordedCrashes(activity).contains(expected));
    }

    /** Bugly's own store of the crashes it has taken, as text. */
    private static String recordedCrashes(AppActivity activity) {
        StringBuilder text = new StringBuilder();
        if (!activity.getDatabasePath("bugly_db_").exists()) {
            // Empty until Bugly has created its database, which keeps the loop polling.
            return "";
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("bugly_db_").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT * FROM t_cr", null)) {
            while (cursor.moveToNext()) {
                for (int c = 0; c < cursor.getColumnCount(); c++) {
                    if (cursor.getType(c) == Cursor.FIELD_TYPE_BLOB) {
                        // ISO-8859-1 maps each byte to one char, so text inside a blob is found
                        // whatever bytes surround it.
                        text.append(new String(cursor.getBlob(c), StandardCharsets.ISO_8859_1));
                    }
                }
            }
        } finally {
            db.close();
        }
        return text.toString();
    }
}
