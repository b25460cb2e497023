// Stand-in for the Umeng share SDK's WeChat callback screen (host, not served). No WeChat app
// answers here, so it is a plain activity that its subclasses extend.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
