/*
 * Shows a centered dialog, 340 dp wide, holding a grid of focus-noise entries read from the asset
 * file focus_noise.json with Gson. bindView loads the list and hands it to a NorseAdapter.
 * getCancelOutside returns false, and the confirm button dismisses the dialog and notifies the
 * DismissListener field if one is set.
 */
package com.calvofen.tomatotime.fragment;

import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.adapter.NorseAdapter;
import com.calvofen.tomatotime.base.BaseDialogFragment;
import com.calvofen.tomatotime.model.FocusNoiseMode;
import com.calvofen.tomatotime.utils.FileUtil;
import com.calvofen.tomatotime.utils.UIUtils;
import com.calvofen.tomatotime.view.MyGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class NoiseDialogFragment extends BaseDialogFragment {
    @BindView(R.id.mGridView)
    MyGridView mGridView;

    private DismissListener dismissListener;

    /**
     * Returns null when reading the asset or parsing it throws. In that case the adapter in
     * bindView is built with a null list.
     */
    private List<FocusNoiseMode> loadNoiseModes() {
        try {
            String assetJsonStr = FileUtil.readAssetFileData(mContext, "focus_noise.json");
            return new Gson().fromJson(assetJsonStr, new TypeToken<List<FocusNoiseMode>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static NoiseDialogFragment newInstance() {
        return new NoiseDialogFragment();
    }

    @Override
    public void bindView(View view) {
        List<FocusNoiseMode> data = loadNoiseModes();

        NorseAdapter adapter = new NorseAdapter(mContext, R.layout.item_radio, data);
        mGridView.setAdapter(adapter);

        // The item listener has an empty body, so tapping a grid entry triggers nothing here.
        adapter.setClickListener(new NorseAdapter.ClickListener() {
            @Override
            public void onItemClick(View view, FocusNoiseMode noisePlay, int position) {
            }
        });
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_focus_noise;
    }

    @Override
    protected int getCustomTheme() {
        return R.style.custom_dialog_ptr;
    }

    @Override
    protected void getExtraArguments() {

    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWidth() {
        return UIUtils.dip2px(getContext(), 340.0F);
    }

    @Override
    protected void initPresenter() {

    }

    @OnClick(R.id.tvConfirm)
    public void onConfirmClick() {
        // State-loss-tolerant dismissal works even after the host's state has been saved. The
        // listener is nulled after one call, so it fires at most once.
        dismissAllowingStateLoss();

        if (null != dismissListener) {
            dismissListener.onDismiss();
            dismissListener = null;
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
