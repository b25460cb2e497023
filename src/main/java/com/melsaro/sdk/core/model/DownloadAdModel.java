package com.melsaro.sdk.core.model;

import java.io.Serializable;

/**
 * 下载类广告的模型
 */
public class DownloadAdModel implements Serializable {
}
