/*
 * Lists the user's shipping addresses and lets one row be marked as the default. init creates the
 * presenter, builds an empty list adapter, and then asks the presenter to load addresses;
 * onRequestShippingAddressSuccess puts the result into the adapter. Marking a default changes only
 * the in-memory AddressModel items and redraws the list; nothing here passes that change to the
 * presenter. The add-address row opens AddAddressActivity as a plain start, and the list is loaded
 * only once, in init.
 */
package com.calvofen.tomatotime.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.ToolBarActivity;
import com.calvofen.tomatotime.base.adapter.ViewHolder;
import com.calvofen.tomatotime.base.adapter.abslistview.CommonAdapter;
import com.calvofen.tomatotime.presenter.ShippingAddressPresenter;
import com.calvofen.tomatotime.presenter.ShippingAddressView;
import com.calvofen.tomatotime.model.AddressModel;
import com.calvofen.tomatotime.utils.ContextUtils;

import java.util.List;

public class ShippingAddressActivity extends ToolBarActivity implements ShippingAddressView {

    @BindView(R.id.listView)
    ListView mListView;

    /**
     * Declared without a type argument; the instance built in initViews works on AddressModel
     * items.
     */
    private CommonAdapter mAdapter;
    private ShippingAddressPresenter mPresenter;

    public static void startActivity(FragmentActivity activity) {
        if (ContextUtils.checkContext(activity)) {
            Intent intent = new Intent(activity, ShippingAddressActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shipping_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must come before loadData, which calls the presenter.
        mPresenter = new ShippingAddressPresenter(this, this);
        setTitle(R.string.shipping_address);
        parseBundle();
        initViews();
        loadData();
        refreshUi();
    }

    private void parseBundle() {

    }

    private void initViews() {
        // Starts with null data; rows appear only after setData in the success callback.
        mAdapter = new CommonAdapter<AddressModel>(mContext, R.layout.listitem_shipping_address, null) {
            @Override
            protected void convert(ViewHolder helper, AddressModel item) {
                // For a null entry, binding is skipped entirely, so the row keeps whatever its
                // view showed before.
                if (item == null) {
                    return;
                }

                helper.setText(R.id.tvLinkMan, item.getLinkman());
                helper.setText(R.id.tvPhoneNumber, item.getPhoneNumber());
                helper.setText(R.id.tvAddress, item.getAddress());

                TextView tvDefault = helper.getView(R.id.tvDefault);
                tvDefault.setOnClickListener(v -> {
                    // The position is read from the holder at tap time, not at bind time. Example:
                    // with three rows where row 0 is the default, tapping row 2 sets row 2, clears
                    // row 0, and leaves row 1 alone.
                    int selectPosition = helper.getCurrentPosition();
                    AddressModel addressModel;
                    // Keeps at most one default: the tapped row is set and any other flagged row
                    // is cleared. The loop uses each item without a null check, even though
                    // convert tolerates null items.
                    for (int i = 0; i < getCount(); i++) {
                        addressModel = getItem(i);
                        if (i == selectPosition) {
                            addressModel.setDefaultAddress(true);
                        } else {
                            if (addressModel.isDefaultAddress()) {
                                addressModel.setDefaultAddress(false);
                            }
                        }
                    }
                    // Triggers convert again for each visible row, which refreshes the selected
                    // state and the label.
                    notifyDataSetChanged();
                });

                // The selected state drives the view's styling, and the same flag picks the
                // default or set-default label.
                boolean defaultAddress = item.isDefaultAddress();
                tvDefault.setSelected(defaultAddress);
                tvDefault.setText(defaultAddress ? mContext.getString(R.string.defaultAddress) : mContext.getString(R.string.setDefault));
            }
        };
        // Attached once; later data changes go through setData and notifyDataSetChanged on this
        // same adapter.
        mListView.setAdapter(mAdapter);
    }

    private void loadData() {
        mPresenter.loadShippingAddress();
    }

    private void refreshUi() {

    }

    @OnClick(R.id.llAddAddress)
    public void onAddAddressClick() {
        // A plain start rather than one for a result, so returning here does not reload the list.
        AddAddressActivity.startActivity(this);
    }

    @Override
    public void onRequestShippingAddressStart() {

    }

    @Override
    public void onRequestShippingAddressSuccess(List<AddressModel> models) {
        if (!ContextUtils.checkContext(mContext)) {
            return;
        }

        // initViews runs before loadData, so the adapter normally exists by the time this callback
        // fires.
        if (mAdapter != null) {
            mAdapter.setData(models);
        }
    }

    @Override
    public void onRequestShippingAddressFailed(int code, String msg) {

    }
}
