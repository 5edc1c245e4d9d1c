/*
 * Drains the activity's pending barrage list in batches on each timer tick, passing each batch to
 * setDanmuList and cancelling the timer once the list is empty.
 */
package com.ixvolix.ui.drama

import com.ixvolix.utils.RxTimer

class DanmuTimerCallback(
    private val lock: Any,
    private val activity: DramaSeriesNewPlayActivity
) : RxTimer.IRxNext {
    override fun doNext(number: Long) {
        // 使用 synchronized 块确保对 barrageList 的操作是线程安全的
        synchronized(lock) {
            if (activity.barrageList.isEmpty()) {
                // 取消定时器
                activity.danmuRxTimer?.cancel()
                println("处理完毕，列表已清空")
            } else {
                // At most 100 items go per tick, so 250 queued items give batches of 100, 100 and
                // 50, and the next tick cancels the timer.
                val batchSize = minOf(100, activity.barrageList.size)

                // 创建一个新的列表来存储要处理的元素
                val itemsToProcess = activity.barrageList.subList(0, batchSize).toMutableList()

                // 传递新列表的副本给 setDanmuList
                activity.setDanmuList(itemsToProcess)

                // 从 barrageList 中移除已处理的元素
                activity.barrageList.subList(0, batchSize).clear()
            }
        }
    }
}
