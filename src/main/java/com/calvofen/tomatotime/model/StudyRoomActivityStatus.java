/*
 * A source-retained annotation that defines activity status constants 0 and 1.
 */
package com.calvofen.tomatotime.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StudyRoomActivityStatus {

    int OVER = 0;
    int UNDERWAY = 1;

}
