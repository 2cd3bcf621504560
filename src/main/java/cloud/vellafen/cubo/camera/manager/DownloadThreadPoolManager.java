/*
 * Runs download tasks one at a time, in arrival order, on a single-worker pausable executor backed
 * by a LinkedBlockingQueue. addTask wraps each task with its cancel and timeout callbacks and
 * enqueues it between pause and resume without pruning; removeAllTask takes every still-queued
 * task out of the executor.
 */
package cloud.vellafen.cubo.camera.manager;

import cloud.vellafen.cubo.camera.task.BasedTask;
import cloud.vellafen.cubo.camera.task.CuboFutureTask;
import cloud.vellafen.cubo.camera.threading.PausableThreadPoolExecutor;
import cloud.vellafen.cubo.camera.util.LogUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadThreadPoolManager {
  PausableThreadPoolExecutor executor;
  LinkedBlockingQueue queue;

  public DownloadThreadPoolManager() {
    initExecutor();
  }

  private void initExecutor() {
    queue = new LinkedBlockingQueue();
    executor = new PausableThreadPoolExecutor(1, 1,
            30, TimeUnit.SECONDS, queue);

    // The queue's capacity is Integer.MAX_VALUE, so rejection arises mainly once the executor is
    // shut down.
    executor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
  }

  public void addTask(BasedTask task) {
    if (executor == null) initExecutor();
    executor.pause();

    Callable exec = Executors.callable(task);
    Callable cancel = Executors.callable(task.onTaskCancel);
    Callable timeout = Executors.callable(task.onTaskTimeout);
    CuboFutureTask futureTask = new CuboFutureTask(exec, cancel, timeout, task.getTaskId(), task.getTaskPriority(), task.timeout);
    executor.execute(futureTask);
    executor.resume();
  }

  public void removeAllTask() {
    if (executor != null) {
      LinkedBlockingQueue queue = (LinkedBlockingQueue) executor.getQueue();
      if (queue.size() > 0) {
        Object[] queued = queue.toArray();
        for (int i = 0; i < queued.length; i++) {
          Object o = queued[i];
          if (o != null) {
            CuboFutureTask task = (CuboFutureTask)o;
            // Tasks are only taken off the queue here, not cancelled; a running task keeps going.
            boolean res = executor.remove(task);
            LogUtil.appDebug("Remove queued task: " + task.getCommandId() + " res: " + res);
          } else {
            LogUtil.appDebug("Object is null in pos: " + i);
          }
        }
      }
    }
  }
}
