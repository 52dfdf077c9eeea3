/*
 * Runnable that, each time it runs, posts a new PrizeStatusEvent of type TYPE_JUMP_STUDY through
 * EventUtil.
 */
package com.calvofen.tomatotime.fragment;

import com.calvofen.tomatotime.event.PrizeStatusEvent;
import com.calvofen.tomatotime.utils.EventUtil;

class PrizeStatusPoster implements Runnable {
	PrizeStatusPoster(TomatoFragment fragment) {
	}

	@Override
	public void run() {
		EventUtil.post(new PrizeStatusEvent(PrizeStatusEvent.TYPE_JUMP_STUDY));
	}
}
