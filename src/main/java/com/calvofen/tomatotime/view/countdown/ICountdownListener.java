/*
 * Callbacks a countdown calls when it starts and when it ends.
 */
package com.calvofen.tomatotime.view.countdown;

public interface ICountdownListener {
    //开始
    void start();
    //终止
    void end();
}
