// Stand-in for the bytedance applog analytics SDK (host, not served): the level type its
// config calls take. No caller names a value.
package com.bytedance.applog;

public enum Level {
}
