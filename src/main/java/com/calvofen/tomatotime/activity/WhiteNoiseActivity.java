/*
 * White-noise picker screen. It reads a preset JSON list of noise groups from assets. Each group
 * becomes a title row followed by rows of up to three noises in a multi-view-type ListView, and
 * the previously chosen noise is shown in a header. Playback is handed to WhiteNoiseDelegate
 * together with the selected [row, column] position. Public update methods change the selection,
 * the header and the list display. The header's progress image rotates only while MusicPlayUtil
 * reports noise playing. onDestroy stops both the animation and any playing noise.
 */
package com.calvofen.tomatotime.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.BaseActivity;
import com.calvofen.tomatotime.base.adapter.ItemModel;
import com.calvofen.tomatotime.base.adapter.ItemViewTypeConstant;
import com.calvofen.tomatotime.base.adapter.MultiViewTypeSupport;
import com.calvofen.tomatotime.base.adapter.abslistview.MultiViewTypeAdapter;
import com.calvofen.tomatotime.config.AppConfig;
import com.calvofen.tomatotime.delegates.TitleDelegate;
import com.calvofen.tomatotime.delegates.WhiteNoiseDelegate;
import com.calvofen.tomatotime.model.TitleModel;
import com.calvofen.tomatotime.model.WhiteNoiseListModel;
import com.calvofen.tomatotime.model.WhiteNoiseModel;
import com.calvofen.tomatotime.utils.AnimationUtil;
import com.calvofen.tomatotime.utils.ContextUtils;
import com.calvofen.tomatotime.utils.FileUtil;
import com.calvofen.tomatotime.utils.GlideUtil;
import com.calvofen.tomatotime.utils.MusicPlayUtil;
import com.calvofen.tomatotime.utils.ResourceUtil;
import com.calvofen.tomatotime.utils.SPUtil;
import com.calvofen.tomatotime.utils.StringUtil;
import com.calvofen.tomatotime.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 白噪音界面
 */
public class WhiteNoiseActivity extends BaseActivity {

    @BindView(R.id.fl_header_container)
    FrameLayout flHeaderContainer;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.tv_focus_time)
    TextView tvFocusTime;
    @BindView(R.id.tv_focus_result)
    TextView tvFocusResult;
    @BindView(R.id.lv_survey_result_list)
    ListView mListView;


    private MultiViewTypeAdapter mAdapter;

    /**
     * Noise shown in the header; null when nothing matches the saved name, which hides the header
     * and makes header clicks do nothing.
     */
    private WhiteNoiseModel mWhiteNoiseModel;

    /**
     * Assigned inside the adapter map initializer in initView, so it is null until initView runs;
     * the null checks below depend on that.
     */
    private WhiteNoiseDelegate mWhiteNoiseProvider;


    /**
     * 专注时间
     */
    private int focusTime;

    private boolean isWhiteNoiseListUpdated;

    private boolean mDelayRefresh;

    /**
     * 当前选中的白噪音位置
     */
    private int[] mPosition = new int[]{-1, -1};


    /**
     * checkContext gates the launch; the focus time travels as the focus_min extra and is read
     * back in initView.
     */
    public static void startActivity(FragmentActivity fragmentActivity, int focusTime) {
        if (ContextUtils.checkContext(fragmentActivity)) {
            Intent intent = new Intent(fragmentActivity, WhiteNoiseActivity.class);
            intent.putExtra("focus_min", focusTime);
            fragmentActivity.startActivity(intent);
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_white_noise;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.white_noise_name_title));
        initView();
    }


    private void initView() {

        // Without the extra, the focus time defaults to 5.
        focusTime = getIntent().getIntExtra("focus_min", 5);
        tvFocusTime.setText(getResources().getString(R.string.white_noise_focus_time, focusTime));
        tvFocusResult.setText(StringUtil.fomatLongTime(focusTime));

        // Map keys are the view types that each ItemModel carries; the adapter uses them to pick
        // the delegate that renders a row.
        HashMap<Integer, MultiViewTypeSupport> mViewTypeProviders = new HashMap<Integer, MultiViewTypeSupport>() {{
            put(ItemViewTypeConstant.VIEW_TYPE_TITLE, new TitleDelegate(mContext));
            put(ItemViewTypeConstant.VIEW_TYPE_COLUMN_DATA, mWhiteNoiseProvider = new WhiteNoiseDelegate(mContext));
        }};
        mAdapter = new MultiViewTypeAdapter(mContext, mViewTypeProviders);
        mListView.setAdapter(mAdapter);

        // Must run after the adapter and mWhiteNoiseProvider exist, because setDataForView hands
        // data to both of them.
        loadLocalData();

    }

    /**
     * A group with a null or empty noise list is dropped whole, title included, by
     * convertToAdapterData.
     */
    private boolean isValid(WhiteNoiseListModel moduleModel) {
        List<WhiteNoiseModel> whiteNoiseModels = moduleModel.getWhiteNoises();
        if (whiteNoiseModels == null || whiteNoiseModels.size() <= 0) {
            return false;
        }
        return true;
    }


    /**
     * 加载本地模块数据
     */
    private void loadLocalData() {
        if (!ContextUtils.checkContext(this)) return;
        // getLocalWhiteNoiseList returns null when the asset can't be read or parsed. That yields
        // an empty row list, and setDataForView returns before touching the selection or the
        // adapter.
        List<WhiteNoiseListModel> modules = getLocalWhiteNoiseList();
        setDataForView(modules);
    }

    private void setDataForView(List<WhiteNoiseListModel> moduleModels) {
        List<ItemModel> adapterData = convertToAdapterData(moduleModels);
        if (ToolUtil.isEmptyCollects(adapterData)) {
            return;
        }
        // The selection is resolved before the adapter receives the rows, so the delegate already
        // holds mPosition when they are drawn.
        loadSelectedWhiteNoise(adapterData);
        if (mWhiteNoiseProvider != null) {
            mWhiteNoiseProvider.setSelectedPosition(mPosition);
        }

        if (mAdapter != null) {
            mAdapter.setData(adapterData);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mDelayRefresh) {
            mDelayRefresh = false;
        }
    }


    /**
     * Finds the saved resource name among the column rows and records it as [adapter item index,
     * index within that row]. For example, a match in adapter item 2 at its third cell gives {2,
     * 2}. The break leaves only the inner loop, so if the name occurs in several rows the last one
     * wins. With no match, mPosition keeps its earlier value ({-1, -1} at first) and the header is
     * hidden.
     */
    private void loadSelectedWhiteNoise(List<ItemModel> adapterData) {
        WhiteNoiseModel selectedWhiteNoise = null;
        if (!ToolUtil.isEmptyCollects(adapterData)) {
            String resName = SPUtil.getValue("selected_white_noise_res_name");
            for (int i = 0; i < adapterData.size(); i++) {
                ItemModel model = adapterData.get(i);
                if (model == null || model.getViewType() != ItemViewTypeConstant.VIEW_TYPE_COLUMN_DATA ||
                        !(model.getModel() instanceof List)) {
                    continue;
                }
                List<WhiteNoiseModel> whiteNoiseModels = (List<WhiteNoiseModel>) model.getModel();
                if (ToolUtil.isEmptyCollects(whiteNoiseModels)) {
                    continue;
                }
                for (int j = 0; j < whiteNoiseModels.size(); j++) {
                    WhiteNoiseModel whiteNoiseModel = whiteNoiseModels.get(j);
                    if (whiteNoiseModel == null) {
                        continue;
                    }
                    // TextUtils.equals treats two nulls as equal, so a missing saved name matches
                    // a noise whose resource name is also null.
                    if (TextUtils.equals(resName, whiteNoiseModel.getResIdName())) {
                        selectedWhiteNoise = whiteNoiseModel;
                        int[] selectedPosition = new int[]{i, j};
                        setSelectedPosition(selectedPosition);
                        break;
                    }
                }
            }
        }
        updateHeaderContainer(selectedWhiteNoise);
    }

    public void setSelectedPosition(int[] position) {
        mPosition = position;
    }


    /**
     * 将列表数据转换为ListView适配器的List
     */
    private List<ItemModel> convertToAdapterData(List<WhiteNoiseListModel> moduleModels) {
        // Each valid group adds one title row, then its noises in slices of three.
        List<ItemModel> mData = new ArrayList<>();
        try {
            if (ToolUtil.isEmptyCollects(moduleModels)) {
                return mData;
            }

            for (WhiteNoiseListModel moduleModel : moduleModels) {
                if (!isValid(moduleModel)) {
                    continue;
                }
                TitleModel titleModel = new TitleModel(moduleModel.getTitle());
                mData.add(new ItemModel(titleModel, ItemViewTypeConstant.VIEW_TYPE_TITLE));

                List<WhiteNoiseModel> whiteNoiseModels = moduleModel.getWhiteNoises();
                if (ToolUtil.isEmptyCollects(whiteNoiseModels)) {
                    continue;
                }

                // Worked example: 7 noises give rows = 2, so j runs 0 to 2 with slices [0,3),
                // [3,6) and [6,7). With 6 noises the last slice is [6,6), which is empty and
                // skipped by the check below.
                int rows = whiteNoiseModels.size() / 3;
                for (int j = 0; j < rows + 1; j++) {
                    int fromIndex = j * 3;
                    int toIndex = j * 3 + 3;
                    toIndex = j < rows ? toIndex : whiteNoiseModels.size();

                    // subList is a view onto the parsed list, not a copy.
                    List<WhiteNoiseModel> subList = whiteNoiseModels.subList(fromIndex, toIndex);
                    if (ToolUtil.isEmptyCollects(subList)) {
                        continue;
                    }
                    mData.add(new ItemModel(subList, ItemViewTypeConstant.VIEW_TYPE_COLUMN_DATA));
                }
            }
        } catch (Exception e) {
            // Any exception ends the conversion, and the rows built so far are returned.
            e.printStackTrace();
        }
        return mData;
    }

    @OnClick(R.id.iv_cancel)
    public void onCancelClick() {
        finish();
    }


    @OnClick(R.id.fl_header_container)
    public void onHeaderContainerClick() {
        // Reuses the header's current noise and mPosition; handlePlay does nothing when no header
        // noise is set.
        handlePlay(mWhiteNoiseModel, mPosition);
    }

    /**
     * 播放和停止播放白噪音
     */
    private void handlePlay(WhiteNoiseModel whiteNoiseModel, int[] position) {
        if (mWhiteNoiseProvider == null) {
            return;
        }
        if (whiteNoiseModel == null) {
            return;
        }
        mWhiteNoiseProvider.handleClick(whiteNoiseModel, position);
    }


    @Override
    protected void onDestroy() {
        // The animation and the noise are stopped before super.onDestroy, so playback does not
        // continue after this screen closes.
        AnimationUtil.stopAnimation(ivProgress);
        if (MusicPlayUtil.getInstance().isPlayingNoise()) {
            MusicPlayUtil.getInstance().stopNoise();
        }
        super.onDestroy();
    }


    /**
     * 获取本地预设白噪音模块数据
     */
    private List<WhiteNoiseListModel> getLocalWhiteNoiseList() {
        try {
            // The asset is parsed as a JSON array of groups; the TypeToken keeps the generic
            // element type for Gson.
            String noiseListJson = FileUtil.readAssetFileData(mContext, "preset_white_noise.json");
            Gson gson = new Gson();
            return gson.fromJson(noiseListJson, new TypeToken<List<WhiteNoiseListModel>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 更新当前白噪音信息
     */
    public void updateHeaderContainer(WhiteNoiseModel model) {
        // The model is stored before the null check, so a null also clears what header clicks
        // would play.
        this.mWhiteNoiseModel = model;

        if (model == null) {
            flHeaderContainer.setVisibility(View.GONE);
            return;
        }

        flHeaderContainer.setVisibility(View.VISIBLE);

        String iconName = model.getIconName();
        if (!TextUtils.isEmpty(iconName)) {
            // A local icon name takes priority; otherwise the small logo is loaded through
            // GlideUtil.
            ivIcon.setImageResource(ResourceUtil.getMipmapResourceId(mContext, iconName));
        } else {
            GlideUtil.loadImage(mContext, model.getSmallLogo(), ivIcon);
        }

        tvName.setText(model.getName());

        if (!TextUtils.isEmpty(model.getTextColor())) {
            // The color string must be in a form Color.parseColor accepts, such as #RRGGBB, or
            // parseColor throws IllegalArgumentException.
            int textColor = Color.parseColor(model.getTextColor());
            tvName.setTextColor(textColor);
        }

        if (!TextUtils.isEmpty(model.getBgColor())) {
            // The background is set to bg_white_column first because the cast below relies on that
            // drawable being a GradientDrawable whose fill color can be changed.
            ivProgress.setBackgroundResource(R.drawable.bg_white_column);
            GradientDrawable bgProgressDrawable = (GradientDrawable) ivProgress.getBackground();

            int itemColor = Color.parseColor(model.getBgColor());
            bgProgressDrawable.setColor(itemColor);
        }

        if (!TextUtils.isEmpty(model.getIcProgress())) {
            ivProgress.setImageResource(ResourceUtil.getMipmapResourceId(mContext, model.getIcProgress()));
        }
        //音乐播放时旋转
        if (MusicPlayUtil.getInstance().isPlayingNoise()) {
            // The rotation reflects the player state at the time of this call only.
            AnimationUtil.rotateView(mContext, ivProgress, AppConfig.minIntervalMillis);
        } else {
            AnimationUtil.stopAnimation(ivProgress);
        }
    }


    /**
     * Stores the new [row, column] position and redraws all rows through notifyDataSetChanged.
     */
    public void updateSelectedItem(int[] position) {
        setSelectedPosition(position);
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }


    /**
     * Redraws the rows without reloading the asset data.
     */
    public void updateWhiteNoiseList() {
        isWhiteNoiseListUpdated = true;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
