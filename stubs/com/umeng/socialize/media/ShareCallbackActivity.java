// Stand-in for the Umeng share SDK's Alipay share callback screen (host, not served). No share app
// answers here, so it is a plain activity that its subclasses extend.
package com.umeng.socialize.media;

import android.app.Activity;

public class ShareCallbackActivity extends Activity {
}
