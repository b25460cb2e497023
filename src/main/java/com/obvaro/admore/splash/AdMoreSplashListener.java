/*
 * App-facing splash callbacks, adding jump, time-over and skip to the base events.
 */
package com.obvaro.admore.splash;

import com.obvaro.admore.core.BaseAdMoreEventListener;

public interface AdMoreSplashListener extends BaseAdMoreEventListener {

    void jumpToMain();

    void onAdTimeOver();

    void onAdSkip();
}
