/*
 * Acquires a lock, runs the block and releases the lock in finally, so it is freed even when the
 * block throws.
 */
package concurrency

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantReadWriteLock

inline fun <T> ReentrantReadWriteLock.withReadLock(action: () -> T): T {
    val readLock = readLock()
    readLock.lock()
    return try {
        action.invoke()
    } finally {
        readLock.unlock()
    }
}

inline fun <T> Lock.withLock(action: () -> T): T {
    lock()
    return try {
        action.invoke()
    } finally {
        unlock()
    }
}

inline fun <T> ReentrantReadWriteLock.withWriteLock(action: () -> T): T {
    // Read holds must be released before the write lock can be taken; they are restored afterwards
    val readCount = if (writeHoldCount == 0) readHoldCount else 0
    val readLock = readLock()
    // This step is skipped when the thread already holds the write lock, since it can then take
    // write again reentrantly.
    repeat(readCount) { readLock.unlock() }
    val writeLock = writeLock()
    writeLock.lock()
    return try {
        action.invoke()
    } finally {
        // Reads are taken back before the write lock is released, which is a downgrade that no
        // other writer can slip between.
        repeat(readCount) { readLock.lock() }
        writeLock.unlock()
    }
}
