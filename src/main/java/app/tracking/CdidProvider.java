/*
 * Supplies a per-install identifier stored in SharedPreferences under "cdid". On first use, or
 * when the stored value is empty, it creates and saves a random UUID; after that it returns the
 * saved one.
 */
package app.tracking;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class CdidProvider {
    public static ValueProvider<String> cdidProvider = new ValueProvider<String>() {
        @Override
        public String get(Object... args) {
            // The caller must pass the SharedPreferences as the first argument.
            SharedPreferences cdidPrefs = (SharedPreferences) args[0];
            String cdid = cdidPrefs.getString("cdid", "");
            if (TextUtils.isEmpty(cdid))
                PrefsUtils.putString(cdidPrefs, "cdid", cdid = UUID.randomUUID().toString());
            return cdid;
        }
    };
}
