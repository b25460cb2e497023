/*
 * Lists the six activity lifecycle stages in order from creation to destruction, and offers them
 * all together as an array.
 */
package com.solraren.component.activity.base;

/**
 * <pre>
 * desc   : 定义生命周期事件类型
 * </pre>
 */
public enum ActivityLifeCycleEvent {
    /**
     * activity生命周期
     */
    CREATE, START, RESUME, PAUSE, STOP, DESTROY;

    /**
     * Builds a new array on each call, so a caller can change its copy without affecting anyone
     * else.
     */
    public static ActivityLifeCycleEvent[] allEvents() {
        return new ActivityLifeCycleEvent[]{
                CREATE,
                START,
                RESUME,
                PAUSE,
                STOP,
                DESTROY
        };
    }
}
