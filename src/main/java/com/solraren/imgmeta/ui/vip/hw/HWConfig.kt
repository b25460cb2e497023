/*
 * Process-wide singleton holding the counters for one purchase-restore run: how many per-type
 * queries have finished, the sum of their outcome values, and per-price-type attempt, failure and
 * expected counts.
 */
package com.solraren.imgmeta.ui.vip.hw

class HWConfig private constructor() {

    var completedCount = 0
    var resultTotal = 0
    /**
     * Keys are price types; the values count report callbacks received for that type.
     */
    var attemptCounts: HashMap<Int, Int> = HashMap()
    var failCounts: HashMap<Int, Int> = HashMap()
    var expectedCounts: HashMap<Int, Int> = HashMap()

    @Synchronized
    fun incrementCompleted() {
        completedCount += 1
    }

    @Synchronized
    fun recordFailure(type: Int) {
        val count = failCounts[type] ?: 0
        failCounts[type] = count + 1
    }

    @Synchronized
    fun recordAttempt(type: Int) {
        val count = attemptCounts[type] ?: 0
        attemptCounts[type] = count + 1
    }

    @Synchronized
    fun addResult(value: Int) {
        resultTotal += value
    }

    companion object {
        /**
         * The default lazy mode is synchronized, so every thread gets the same instance.
         */
        private val instanceLazy: Lazy<HWConfig> = lazy { HWConfig() }

        @JvmStatic
        fun getInstance(): HWConfig {
            return instanceLazy.value
        }
    }
}
