/*
 * Runs queued SelectRouteModel tasks one at a time and keeps a packed use counter that can trigger
 * a shutdown hook. enqueue creates a ring buffer on first use, appends at its tail and doubles the
 * buffer when full; processNextTask removes the head entry and runs it. incrementActiveCount and
 * decrementUseCount adjust activeCount, and once shutdownRequested is set, a decrement that leaves
 * the counter at zero or below calls shutdown.
 */
package app.dispatch

import arrays.ArrayUtils
import kotlinx.coroutines.internal.ArrayQueue
import kotlinx.coroutines.internal.f_2

abstract class SetRoutePlanStrategyModel: TaskDispatcher() {
    var activeCount: Long = 0
    var shutdownRequested: Boolean = false
    var queue: ArrayQueue<SelectRouteModel<*>>? = null

    /**
     * For example, a counter of 4294967296 drops to 0, so shutdown runs if shutdownRequested is
     * set; any result above zero returns at once.
     */
    fun decrementUseCount() {
        // 4294967296 is one unit in the upper 32 bits of the counter
        this.activeCount -= 4294967296L
        if (this.activeCount > 0) {
            return
        }
        if (this.shutdownRequested) {
            shutdown()
        }
    }

    /**
     * True adds one upper-word unit, which decrementUseCount takes back; false adds 1 to the low
     * word and also sets shutdownRequested.
     */
    fun incrementActiveCount(highWord: Boolean) {
        this.activeCount += if (highWord) 4294967296L else 1L
        if (!highWord) {
            this.shutdownRequested = true
        }
    }

    final override fun limitedParallelism(parallelism: Int): TaskDispatcher {
        f_2.w(parallelism)
        return this
    }

    open fun shutdown() {
    }

    /**
     * Returns false when no queue exists yet or head equals tail; otherwise it clears the slot,
     * advances head, runs the task and returns true.
     */
    fun processNextTask(): Boolean {
        val queue = this.queue
        if (queue == null) {
            return false
        }
        val element = if (queue.head == queue.tail) {
            null
        } else {
            val elements = queue.elements
            val first = elements[queue.head]
            elements[queue.head] = null
            // Wrapping by masking needs a power-of-two capacity, and doubling keeps it one; with
            // 16 slots, head 15 becomes 0.
            queue.head = queue.head + 1 and elements.size - 1
            first ?: throw NullPointerException("null cannot be cast to non-null type T of kotlinx.coroutines.internal.ArrayQueue")
        }
        val task = element as SelectRouteModel<*>?
        if (task == null) {
            return false
        }
        task.run()
        return true
    }

    fun enqueue(task: SelectRouteModel<*>) {
        var queue = this.queue
        if (queue == null) {
            queue = ArrayQueue()
            this.queue = queue
        }
        val elements = queue.elements
        elements[queue.tail] = task
        queue.tail = elements.size - 1 and queue.tail + 1
        // Full ring buffer: double its size and move the elements to the front
        if (queue.tail == queue.head) {
            val length = elements.size
            val copy = arrayOfNulls<Any>(length shl 1)
            ArrayUtils.copyArray(elements, copy, 0, queue.head, 0, 10)
            val current = queue.elements
            val currentLength = current.size
            val head = queue.head
            ArrayUtils.copyArray(current, copy, currentLength - head, 0, head, 4)
            queue.elements = copy
            queue.head = 0
            // The entries now start at index 0, so tail is the old length: 16 slots grow to 32 and
            // the next task goes into slot 16.
            queue.tail = length
        }
    }
}
