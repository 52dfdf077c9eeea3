/*
 * Listener for SignInDetailLoader: a start signal, then either the detail list or a failure with
 * its code and message.
 */
package com.calvofen.tomatotime.presenter;

import com.calvofen.tomatotime.model.SignInRecordDetailModel;

import java.util.List;

public interface SignInDetailView {
    void onRequestSignInRecordDetailStart();
    void onRequestSignInRecordDetailSuccess(List<SignInRecordDetailModel> result);
    void onRequestSignInRecordDetailFailed(int code, String message);
}
