/*
 * Reports that empty sample pages stay hidden on phones and are shown on tablets, going by
 * AppConfig.isTablet().
 */
package app.database;

import app.settings.AppConfig;

public abstract class DeviceUtils {
    /**
     * On a phone the sample page opens only for a sample, so a page with no example stays empty.
     */
    public static boolean isEmptyHidden() {
        return !AppConfig.isTablet();
    }
}
