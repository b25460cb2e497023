// Stand-in for the QR-code scanner SDK (a host: camera and decoder) that ScanActivity starts; the code does not
// name which one. There is no camera here: a scan answers the text that a run or a test gives (QrScanner.text),
// else null ("cancelled").
package scanner;

import android.app.Activity;

public final class QrScanner {
    public interface Callback {
        /** text == null: the scan was cancelled */
        void onResult(String text);
    }

    /** What the next scan reads; null: cancelled. */
    public static String text;

    private QrScanner() {
    }

    public static void scan(Activity activity, Callback callback) {
        callback.onResult(text);
    }
}
