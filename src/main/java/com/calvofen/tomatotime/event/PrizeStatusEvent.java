/*
 * Mutable event holding a type code (TYPE_ constants run from 1 to 11) and an optional payload,
 * either a card count or a prizeRunId. Its fields are public, so any receiver can read or change
 * them.
 */
package com.calvofen.tomatotime.event;

/**
 * Description: 卡片状态更新事件
 */
public class PrizeStatusEvent {
    public static final int TYPE_UPDATE = 1;
    public static final int TYPE_GIVE_UP = 2;
    public static final int TYPE_RETROACTIVE = 3;
    public static final int TYPE_PRIZE_PROGRESS_SUCC = 4;
    public static final int TYPE_SWITCH_BUBBLY = 5;
    public static final int TYPE_GET_FRIUTE = 6;
    public static final int TYPE_JUMP_MAIN = 7;
    public static final int TYPE_JUMP_STUDY = 8;
    public static final int TYPE_REREQUEST_FARMCARD = 9;
    public static final int TYPE_REREQUEST_FRUITCARD = 10;
    public static final int TYPE_REREQUEST_CARDCOUNT = 11;

    public int type;
    public int cardNum;
    public String prizeRunId;

    /**
     * Leaves type at 0, which matches none of the TYPE_ constants, until the public field is set.
     */
    public PrizeStatusEvent() {
    }

    public PrizeStatusEvent(int type) {
        this.type = type;
    }

    /**
     * Each payload constructor sets only its own payload. The other payload keeps its default, 0
     * for cardNum or null for prizeRunId.
     */
    public PrizeStatusEvent(int type, int cardNum) {
        this.type = type;
        this.cardNum = cardNum;
    }

    public PrizeStatusEvent(int type, String prizeRunId) {
        this.type = type;
        this.prizeRunId = prizeRunId;
    }
}
