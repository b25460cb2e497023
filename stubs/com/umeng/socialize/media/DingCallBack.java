// Stand-in for the Umeng share SDK's DingTalk callback screen (host, not served). No share app
// answers here, so it is a plain activity that its subclasses extend.
package com.umeng.socialize.media;

import android.app.Activity;

public class DingCallBack extends Activity {
}
