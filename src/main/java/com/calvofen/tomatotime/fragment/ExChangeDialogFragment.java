/*
 * Shows a centered, fixed-width confirm dialog with a prize title and the number of cards it
 * needs. It reports the user's choice to an optional listener. newInstance stores the title and
 * card count in the arguments, getExtraArguments reads them back, and bindView writes them into
 * the two text views. OK calls onConfirm and cancel calls onDismiss.
 */
package com.calvofen.tomatotime.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.BaseDialogFragment;
import com.calvofen.tomatotime.utils.UIUtils;

public class ExChangeDialogFragment extends BaseDialogFragment{
    @BindView(R.id.tv_prize_title)
    TextView tvPrizeTitle;
    @BindView(R.id.tv_card_want)
    TextView tvCardWant;

    /**
     * Zero when the arguments lack cardNum, since getInt then returns 0.
     */
    private int cardNum;
    private String title;
    private ExChangeListener listener;

    public static ExChangeDialogFragment newInstance(String title, int cardNum) {
        ExChangeDialogFragment fragment = new ExChangeDialogFragment();
        Bundle args = new Bundle();
        args.putInt("cardNum", cardNum);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public ExChangeDialogFragment setListener(ExChangeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void bindView(View view) {
        // cardNum fills the card_want format string; a missing title leaves title null, and
        // setText then shows nothing.
        tvCardWant.setText(getString(R.string.card_want, cardNum));
        tvPrizeTitle.setText(title);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_buy_tip;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    protected int getCustomTheme() {
        return R.style.NewDialogStyle;
    }

    @Override
    public int getWidth() {
        // 308 dp converted to pixels for the current screen density.
        return UIUtils.dip2px(getContext(), 308);
    }

    @Override
    protected void getExtraArguments() {
        Bundle args = getArguments();
        if (args != null) {
            this.title = args.getString("title");
            this.cardNum = args.getInt("cardNum");
        }
    }

    @OnClick(R.id.cancel)
    public void onCancelClick() {
        dismissAllowingStateLoss();
        // The listener is cleared after its call, so later taps only dismiss.
        if (listener != null) {
            listener.onDismiss();
            listener = null;
        }
    }

    @OnClick(R.id.ok)
    public void onOkClick() {
        // Only one callback fires per listener: onConfirm here or onDismiss on cancel, after which
        // the field is cleared.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onConfirm();
            listener = null;
        }
    }

    public interface ExChangeListener {
        void onConfirm();
        void onDismiss();
    }
}
