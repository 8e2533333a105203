/*
 * Abstract scheduling contract. Subclasses accept requests or tasks with a TaskCallback, create
 * executors, timers and worker pools, and stop through shutdown. No behaviour or call order is
 * fixed here.
 */
package app.util2;

import app.channel.ScheduleRequest;
import app.channel.ScheduleResult;
import app.channel.Task;
import app.channel.TimerHandle;
import app.channel.WorkerPool;

import java.util.concurrent.ScheduledExecutorService;

public abstract class SchedulerFactory {
  public abstract ScheduleResult schedule(ScheduleRequest request);

  public abstract void scheduleTask(Task task, TaskCallback callback);

  public abstract void shutdown();

  public abstract ScheduledExecutorService createExecutor();

  public abstract TimerHandle createTimer();

  public abstract WorkerPool createWorkerPool();
}
