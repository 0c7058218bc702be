package com.garrilix.common.bean;

/**
 * 激励视频参数: what a reward video is for (position: the task type; taskId and did: the task) and
 * where it shows (type: the ad position).
 */
public class RewardVideoParam {
    private int position;
    private int type;
    private String taskId = "";
    private String did = "";

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
