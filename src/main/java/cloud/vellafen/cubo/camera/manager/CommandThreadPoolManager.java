/*
 * Runs camera command tasks one at a time on a single-worker pausable executor whose priority
 * queue starts tasks in CuboFutureTask's natural ordering. addTask pauses the executor and prunes
 * the queue: it drops stream-switch conflicts for start-playback and start-livestream commands,
 * then removes queued tasks with the same command id unless that id is exempt. It then wraps the
 * task with its cancel and timeout callbacks, enqueues it and resumes. removeAllTask cancels and
 * removes every queued task.
 */
package cloud.vellafen.cubo.camera.manager;

import cloud.vellafen.cubo.camera.task.BasedTask;
import cloud.vellafen.cubo.camera.task.CuboFutureTask;
import cloud.vellafen.cubo.camera.task.TaskDef;
import cloud.vellafen.cubo.camera.threading.PausableThreadPoolExecutor;
import cloud.vellafen.cubo.camera.util.LogUtil;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CommandThreadPoolManager {
  PausableThreadPoolExecutor executor;
  PriorityBlockingQueue queue;

  public CommandThreadPoolManager() {
    initExecutor();
  }

  // Drops queued livestream tasks once a playback task has been seen
  private void dropLivestreamBetweenPlayback(PriorityBlockingQueue queue) {
    boolean isFoundPlayback = false;
    Object[] queued = queue.toArray();
    // Sorting a snapshot with the tasks' own ordering visits them in run order, so a sorted
    // [START_PLAYBACK, START_LIVESTREAM] loses the livestream task, while a START_LIVESTREAM
    // sorted ahead of every playback task stays.
    Arrays.sort(queued);
    for (int i = 0; i < queued.length; i++) {
      Object element = queued[i];
      if (element != null) {
        CuboFutureTask task = (CuboFutureTask)element;
        if (task.getCommandId() == TaskDef.TASK_START_PLAYBACK || task.getCommandId() == TaskDef.TASK_STOP_PLAYBACK) {
          // The flag never resets, so every later START_LIVESTREAM in the snapshot is removed.
          isFoundPlayback = true;
        }
        if (isFoundPlayback && task.getCommandId() == TaskDef.TASK_START_LIVESTREAM) {
          // res is false if the worker took the task before it could be removed from the queue.
          boolean res = executor.remove(task);
          LogUtil.appDebug("Remove livestream task between playback: " + task.getCommandId() + " res: " + res);
        }
      }
    }
  }

  // Drops queued playback tasks once a livestream task has been seen
  private void dropPlaybackBetweenLivestream(PriorityBlockingQueue queue) {
    boolean isFoundLive = false;
    Object[] queued = queue.toArray();
    // Same scan with roles swapped: after a start or stop livestream task in run order, each later
    // TASK_STOP_PLAYBACK is removed.
    Arrays.sort(queued);
    for (int i = 0; i < queued.length; i++) {
      Object element = queued[i];
      if (element != null) {
        CuboFutureTask task = (CuboFutureTask)element;
        if (task.getCommandId() == TaskDef.TASK_START_LIVESTREAM || task.getCommandId() == TaskDef.TASK_STOP_LIVESTREAM) {
          isFoundLive = true;
        }
        if (isFoundLive && task.getCommandId() == TaskDef.TASK_STOP_PLAYBACK) {
          boolean res = executor.remove(task);
          LogUtil.appDebug("Remove playback task between playback: " + task.getCommandId() + " res: " + res);
        }
      }
    }
  }

  private void initExecutor() {
    queue = new PriorityBlockingQueue();
    // Core and maximum size of 1 give a single worker, so queued commands never run concurrently.
    executor = new PausableThreadPoolExecutor(1, 1,
            30, TimeUnit.SECONDS, queue);

    // On rejection this policy drops the head of the queue and retries the new task; a shut-down
    // executor discards the new task instead.
    executor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
  }

  private void optimizeStreamTask(int commandId) {
    if (executor != null) {
      PriorityBlockingQueue queue = (PriorityBlockingQueue)executor.getQueue();
      if (commandId == TaskDef.TASK_START_PLAYBACK) dropLivestreamBetweenPlayback(queue);
      if (commandId == TaskDef.TASK_START_LIVESTREAM) dropPlaybackBetweenLivestream(queue);
    }
  }

  /**
   * Cancels without interrupting, and removes, every queued task whose command id equals taskId;
   * the task already running is not in the queue.
   */
  private void removeSpecificTask(int taskId) {
    if (executor != null) {
      PriorityBlockingQueue queue = (PriorityBlockingQueue) executor.getQueue();
      if (queue.size() > 0) {
        Object[] queued = queue.toArray();
        for (int i = 0; i < queued.length; i++) {
          Object o = queued[i];
          if (o != null) {
            CuboFutureTask task = (CuboFutureTask)o;
            if (task.getCommandId() == taskId) {
              boolean res = executor.remove(task);
              task.cancel(false);
              LogUtil.appDebug("Remove queued task(specific): " + task.getCommandId() + " res: " + res);
            }
          } else {
            LogUtil.appDebug("Object is null in pos: " + i);
          }
        }
      }
    }
  }

  /**
   * With one worker this is 0 or 1; it is also 0 when no executor exists.
   */
  public int activeTaskSize() {
    return executor != null ? executor.getActiveCount() : 0;
  }

  public void addTask(BasedTask task) {
    if (executor == null) initExecutor();
    // Pruning and enqueuing both happen before resume.
    executor.pause();

    optimizeStreamTask(task.getTaskId());

    // Outside the listed ids, a new command supersedes queued ones with the same id, so two
    // START_PLAYBACK requests leave only the newest queued; listed ids can stack up.
    if (!(task.getTaskId() == TaskDef.TASK_STOP_LIVESTREAM
            || task.getTaskId() == TaskDef.TASK_STOP_PLAYBACK
            || task.getTaskId() == TaskDef.TASK_START_TALK
            || task.getTaskId() == TaskDef.TASK_STOP_TALK
            || task.getTaskId() == 4386
            || task.getTaskId() == 4384
            || task.getTaskId() == 2334
            || task.getTaskId() == 2336
            || task.getTaskId() == 2346
            || task.getTaskId() == 2344
    )) {
      removeSpecificTask(task.getTaskId());
    }

    // Executors.callable wraps each Runnable as a Callable returning null, so the body and both
    // callbacks share one type.
    Callable exec = Executors.callable(task);
    Callable cancel = Executors.callable(task.onTaskCancel);
    Callable timeout = Executors.callable(task.onTaskTimeout);
    CuboFutureTask futureTask = new CuboFutureTask(exec, cancel, timeout, task.getTaskId(), task.getTaskPriority(), task.timeout);
    executor.execute(futureTask);
    executor.resume();
  }

  public void removeAllTask() {
    if (executor != null) {
      PriorityBlockingQueue queue = (PriorityBlockingQueue) executor.getQueue();
      if (queue.size() > 0) {
        Object[] queued = queue.toArray();
        for (int i = 0; i < queued.length; i++) {
          Object o = queued[i];
          if (o != null) {
            CuboFutureTask task = (CuboFutureTask)o;
            boolean res = executor.remove(task);
            task.cancel(true);
            LogUtil.appDebug("Remove queued task(all): " + task.getCommandId() + " res: " + res);
          } else {
            LogUtil.appDebug("Object is null in pos: " + i);
          }
        }
      }
    }
  }

}
