/*
 * Enum-based singleton holding one SharedStore and one ConfigManager for the whole process.
 */
package com.solraren.sdk.basic.single;

public enum SingletonRegistry {
    singletonFactory;
    private final SharedStore sharedStore;
    private final ConfigManager configManager;

    /**
     * Runs once when the enum class initializes, so both getters always return these same
     * instances.
     */
    SingletonRegistry() {
        sharedStore = new SharedStore();
        configManager = new ConfigManager();
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public SharedStore getSharedStore() {
        return sharedStore;
    }
}
