package com.calvofen.tomatotime.event;

/**
 * Description: 重置数据
 */
public class ResetUserEvent {
}
