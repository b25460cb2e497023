/*
 * Runs background work on one shared executor built when the class loads: 8 core threads, a queue
 * of 64, up to 64 threads, and idle threads beyond the core kept for 10 seconds.
 */
package com.melsaro.sdk.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtil {
    /**
     * These statics are read only once, when the executor is built, so changing them later does
     * not resize the pool.
     */
    public static int corePoolSize = 8;                     //核心线程数
    public static int maxPoolSize = 64;                    //最大线程数
    public static int keepAliveSeconds = 10;                //空闲线程存活时间
    public static BlockingQueue<Runnable> workQueue
            = new LinkedBlockingDeque<>(64);    //线程池中的等待区

    /**
     * With 8 busy core threads, tasks 9 to 72 wait in the queue, and task 73 starts a ninth
     * thread. Once there are 64 threads and 64 queued tasks, each new task silently evicts the
     * oldest waiting one.
     */
    public static ThreadPoolExecutor executor
            = new ThreadPoolExecutor(
            corePoolSize,                                //核心线程数量
            maxPoolSize,                                  //最大的线程数量
            keepAliveSeconds,                             //空闲线程存活时长
            TimeUnit.SECONDS,                             //时间单位
            workQueue,                                    //等待执行的任务队列
            Executors.defaultThreadFactory(),             //线程工厂
            new ThreadPoolExecutor.DiscardOldestPolicy()     //等待区放不下的任务实行的拒绝策略
    );

    public static void execute(Runnable runnable){
        executor.execute(runnable);

    }
}
