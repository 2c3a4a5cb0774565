package com.qmo.game.mpsdk.base;

/**
 * An ad task as MpsdkApi.queryAdTaskInfo finds it: its id and when getAdTaskId opened it.
 */
public class AdTaskInfo {
    private final String taskId;
    private final long startTime;

    public AdTaskInfo(String taskId, long startTime) {
        this.taskId = taskId;
        this.startTime = startTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public long getStartTime() {
        return startTime;
    }
}
