/*
 * A source-retained annotation of five int codes, 0 to 4, for a person's join and task state.
 */
package com.calvofen.tomatotime.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StudyRoomPersonalStatus {

    //已加入
    int HAS_JOINED = 1;

    //未加入
    int NOT_JOIN = 0;

    //任务完成且已领取奖品
    int TASK_COMPLETED_PRIZES_CLAIMED = 3;

    //任务完成且未领取奖品
    int TASK_COMPLETED_UNCLAIMED_PRIZES = 2;

    //任务失败
    int TASK_FAILED = 4;
}
