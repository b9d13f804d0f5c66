/*
 * Hands out shared, lazily created thread pools. There are three fixed pools, heavy with 3
 * threads, default with 5 and light with 2. Any number of one-thread pools are kept in a map by
 * name. Each getter creates its pool under its own lock object, so concurrent first calls get the
 * same instance. A ThreadPool creates its executor only on the first execute and creates it again
 * after a shutdown, so stopping a pool does not stop later use of it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

  /**
   * 共享的异步线程池
   */
  private static ThreadPool defaultPool;
  private static ThreadPool lightPool;
  private static ThreadPool heavyPool;
  /**
   * Separate locks let the three shared pools be created without blocking one another.
   */
  private static Object defaultPoolLock = new Object();
  private static Object lightPoolLock = new Object();
  private static Object heavyPoolLock = new Object();


  /**
   * 独享的异步线程池，可以指定线程池ID
   */
  private static Map<String, ThreadPool> mMap = new HashMap<>();
  /**
   * Guards all reads and writes of mMap; HashMap itself does not synchronize.
   */
  private static Object namedPoolsLock = new Object();

  public static ThreadPool getHeavyPool() {
    synchronized (heavyPoolLock) {
      if (heavyPool == null) {
        heavyPool = new ThreadPool(3, 3, 5);
      }
      return heavyPool;
    }
  }

  public static ThreadPool getDefaultPool() {
    synchronized (defaultPoolLock) {
      if (defaultPool == null) {
        defaultPool = new ThreadPool(5, 5, 5);
      }
      return defaultPool;
    }
  }

  public static ThreadPool getLightPool() {
    synchronized (lightPoolLock) {
      if (lightPool == null) {
        lightPool = new ThreadPool(2, 2, 5);
      }
      return lightPool;
    }
  }

  public static final String DEFAULT_POOL_NAME = "DEFAULT_SINGLE_POOL_NAME";

  public static ThreadPool getSinglePool() {
    // All callers of getSinglePool share the one pool stored under DEFAULT_POOL_NAME.
    return getNamedPool(DEFAULT_POOL_NAME);
  }

  public static ThreadPool getNamedPool(String poolName) {
    synchronized (namedPoolsLock) {
      ThreadPool pool = mMap.get(poolName);
      if (pool == null) {
        // One thread with a FIFO queue, so tasks in a named pool run one at a time in submission
        // order.
        pool = new ThreadPool(1, 1, 5);
        mMap.put(poolName, pool);
      }
      return pool;
    }
  }

  /**
   * Holds the sizes until the first execute. Only the getters above can construct one.
   */
  public static class ThreadPool {
    private ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
      this.corePoolSize = corePoolSize;
      this.maxPoolSize = maxPoolSize;
      this.keepAliveTime = keepAliveTime;
    }

    private ThreadPoolExecutor executor;
    private int corePoolSize;
    private int maxPoolSize;
    private long keepAliveTime;

    /**
     * Executes the given task sometime in the future.
     */
    public synchronized void execute(Runnable command) {
      // A null task is dropped silently.
      if (command == null) {
        return;
      }
      if (executor == null || executor.isShutdown()) {
        // Created lazily, and again if an earlier stop or shutdown left it shut down. The queue is
        // unbounded, so tasks wait in it once the core threads are busy. The keep-alive is 5
        // milliseconds.
        executor = new ThreadPoolExecutor(
            corePoolSize, maxPoolSize,
            keepAliveTime, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            Executors.defaultThreadFactory(),
            new ThreadPoolExecutor.AbortPolicy());
      }
      executor.execute(command);
    }

    /**
     * remove a runnable from the pool queue
     */
    public synchronized void removeTask(Runnable task) {
      // Returns early when no executor exists yet, or when it is shut down and no longer
      // terminating. Only a task still waiting in the queue can be removed; a running one is
      // unaffected.
      if (executor == null || executor.isShutdown() && !executor.isTerminating()) {
        return;
      }
      executor.getQueue().remove(task);
    }

    /**
     * tell if a runnable is in the pool queue
     */
    public synchronized boolean containsTask(Runnable task) {
      if (executor == null || executor.isShutdown() && !executor.isTerminating()) {
        return false;
      }
      // Checks only the waiting queue, so a task that has started running is reported as absent.
      return executor.getQueue().contains(task);
    }

    public void stop() {
      if (executor == null || executor.isShutdown() && !executor.isTerminating()) {
        return;
      }
      // shutdownNow interrupts running tasks and discards queued ones. The next execute builds a
      // fresh executor.
      executor.shutdownNow();
    }

    public synchronized void shutdown() {
      if (executor == null || executor.isShutdown() && !executor.isTerminating()) {
        return;
      }
      executor.shutdownNow();
    }
  }

}
