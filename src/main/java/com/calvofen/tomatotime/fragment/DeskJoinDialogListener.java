/*
 * Receives the two dismiss outcomes of a study room join tip dialog for one desk: cancel reports
 * back to the fragment, confirm asks it to join the desk's table, and each outcome logs its own
 * analytics event.
 */
package com.calvofen.tomatotime.fragment;

import com.calvofen.tomatotime.analytics.AnalyticsTracker;
import com.calvofen.tomatotime.model.DeskInfoModel;
import com.calvofen.tomatotime.view.studyroom.StudyRoomJoinTipDialog;

class DeskJoinDialogListener implements StudyRoomJoinTipDialog.OnDialogDismissListener {
	final StudyRoomDeskListFragment fragment;
	final DeskInfoModel model;

	DeskJoinDialogListener(StudyRoomDeskListFragment fragment, DeskInfoModel model) {
		this.fragment = fragment;
		this.model = model;
	}

	@Override
	public void onClickCancelDismiss() {
		this.fragment.onJoinCanceled();
		AnalyticsTracker.trackEvent(this.fragment.getContext(), "study_cancel_join");
	}

	@Override
	public void onClickConfirmDismiss() {
		AnalyticsTracker.trackEvent(this.fragment.getContext(), "study_ok_join");
		// A null model still logs the confirm event but joins nothing.
		if (this.model != null) {
			this.fragment.joinDesk(this.model.getTableId());
		}

	}
}
