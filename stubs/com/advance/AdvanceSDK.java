// Stand-in for the com.advance ad aggregator (host SDK): its setup calls. Nothing is set up, as
// no ad is ever served.
package com.advance;

import android.content.Context;

import com.advance.itf.AdvancePrivacyController;
import com.advance.model.AdvanceLogLevel;

import java.util.HashMap;

public class AdvanceSDK {
    public static void setPrivacyController(AdvancePrivacyController controller) {
    }

    public static void initCustom(HashMap<String, String> custom) {
    }

    public static void initSDK(Context context, String mediaId) {
    }

    public static void setDebug(boolean debug, AdvanceLogLevel level) {
    }

    public static void enableTrackAD(boolean enable) {
    }
}
