package com.belroria.dominion.outage.data.executor

import com.belroria.dominion.outage.domain.executor.ThreadExecutor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs jobs on a pool of background threads.
 * The [ThreadPoolExecutor] has be configured to have a minimum amount of [CORE_POOL_SIZE] threads,
 * a maximum of [MAXIMUM_POOL_SIZE] threads,
 * a timeout of [KEEP_ALIVE_TIME] seconds and an unbounded internal queue.
 */
class JobExecutor : ThreadExecutor {
  /** default thread pool configuration */
  @SuppressWarnings("MagicNumber")
  private companion object {
    /**
     * Threads beyond this count start only when the queue refuses a task. The unbounded
     * LinkedBlockingQueue accepts every task, so extra work waits in the queue instead.
     */
    private const val CORE_POOL_SIZE = 3
    private const val MAXIMUM_POOL_SIZE = 5
    private const val KEEP_ALIVE_TIME = 10L
  }
  /** implementation of [ThreadPoolExecutor] to build and execute jobs in a background thread */
  val threadPoolExecutor = ThreadPoolExecutor(
          CORE_POOL_SIZE,
          MAXIMUM_POOL_SIZE,
          KEEP_ALIVE_TIME,
          TimeUnit.SECONDS,
          LinkedBlockingQueue<Runnable>(),
          JobThreadFactory()
  )

  /**
   * ThreadPoolExecutor.execute throws NullPointerException for a null runnable.
   */
  override fun execute(runnable: Runnable?) = threadPoolExecutor.execute(runnable)

  class JobThreadFactory : ThreadFactory {
    private var counter = 0

    override fun newThread(runnable: Runnable): Thread {
      // Names run "android_0", "android_1", and so on in creation order, and keep counting as
      // threads are replaced.
      return Thread(runnable, "android_" + counter++)
    }
  }
}
