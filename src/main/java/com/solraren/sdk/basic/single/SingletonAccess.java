/*
 * Static shortcuts returning the shared ConfigManager and SharedStore held by the single
 * SingletonRegistry constant.
 */
package com.solraren.sdk.basic.single;

public class SingletonAccess {
    public SingletonAccess() {
    }

    public static ConfigManager getConfigManager() {
        return SingletonRegistry.singletonFactory.getConfigManager();
    }

    public static SharedStore getSharedStore() {
        return SingletonRegistry.singletonFactory.getSharedStore();
    }
}
