// Stand-in for the video cache proxy bundled in the ad SDK (com.melsaro.sdk.thirdParty.videocache,
// a copy of an outside library that the registry does not serve). Only ADSetting's fields name it;
// nothing in the build starts it.
package com.melsaro.sdk.thirdParty.videocache;

public class HttpProxyCacheServer {
}
