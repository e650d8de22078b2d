/*
 * Lists the user's registered train routes in saved order and lets the user reorder rows, remove
 * rows after confirming, and open the route registration screen. Rows come from the local
 * train-data handler. The full route list is kept alongside, so rows removed from the adapter can
 * be applied as registered=false on routes with matching IDs. On back, the inherited flow rebuilds
 * the train settings from that full list and posts them if they differ; after a successful post
 * the Realm route table is rewritten and the page closes. The displayed order is saved on back, on
 * pause and before the registration screen opens.
 */
package jp.co.pridatia.portal.ui.screen.setting.train;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.realm.Realm;

import java.util.List;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.constant.RouteEnum;
import jp.co.pridatia.portal.infra.local.handler.RMTrainDataHandler;
import jp.co.pridatia.portal.infra.local.model.RouteDataRealm;
import jp.co.pridatia.portal.infra.local.model.TrainData;
import jp.co.pridatia.portal.ui.screen.BaseActivity;
import jp.co.pridatia.portal.ui.screen.setting.BaseSettingFragment;
import jp.co.pridatia.portal.ui.util.ItemTouchHelperUtils;
import jp.co.pridatia.portal.util.MySettingConverter;
import jp.co.pridatia.portal.util.TrainDataSorter;

public class RegisteredRouteListFragment extends BaseSettingFragment
        implements RegisteredTrainListAdapter.RegisteredTrainListAdapterListener {
    @BindView(R.id.registered_route_list_recycler_view)
    RecyclerView mRecyclerView;

    private RegisteredTrainListAdapter mAdapter;
    private List<TrainData> mAllTrainDataList;

    public static RegisteredRouteListFragment newInstance() {
        RegisteredRouteListFragment fragment = new RegisteredRouteListFragment();
        return fragment;
    }

    /**
     * Marks each route in the full list whose route ID matches a removed row as unregistered.
     * Running it again gives the same result, so it can be called both before the registration
     * screen opens and on back.
     */
    private void updateAllRouteDataList() {
        List<TrainData> removedTrainDataList = mAdapter.getRemovedTrainList();
        for (TrainData removedData : removedTrainDataList) {
            for (TrainData trainData : mAllTrainDataList) {
                if (trainData.getRouteId().equals(removedData.getRouteId())) {
                    trainData.setRegistered(false);
                }
            }
        }
    }

    /**
     * Persists the adapter's current row order, including changes made by dragging.
     */
    private void updateOrder() {
        MySettingConverter.saveRegisteredOrder(mContext, mAdapter.getRegisteredTrainList());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mToolbarHelper.setTitle(R.string.title_registered_route_list);
    }

    @Override
    public void onBackKeyPressed() {
        super.onBackKeyPressed();
        // Runs after the base flow has already chosen between posting and going back.
        updateOrder();
    }

    @Override
    public void onClickGarbageIcon(final TrainData trainData, final int position) {
        RouteEnum routeEnum = RouteEnum.getRouteEnumFromRouteId(trainData.getRouteId());
        new AlertDialog.Builder(mContext)
                .setIcon(R.drawable.icon_delete)
                .setTitle(R.string.deregistration)
                .setMessage(getString(R.string.confirmation_deregistration, getString(routeEnum.getRouteName())))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The removal happens only in the adapter; the full list changes when
                        // updateAllRouteDataList runs.
                        mAdapter.removeItem(position);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create()
                .show();
    }

    @OnClick(R.id.registered_route_list_setting_method)
    protected void onClickHowToSetting() {
        ((BaseActivity)getActivity()).showWebViewDialog(
                this,
                jp.co.pridatia.portal.constant.Url.HOW_TO_SETTING,
                R.string.method_setting);
    }

    @OnClick(R.id.route_register_button)
    protected void onClickRouteRegisterButton() {
        // Order and removals are applied first, so the registration screen receives the full list
        // with removed routes already unregistered.
        updateOrder();
        updateAllRouteDataList();
        mPageController.addPage(RouteRegistrationFragment.newInstance(mAllTrainDataList));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new RegisteredTrainListAdapter(mContext, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_registered_route_list, container, false);
        mUnBinder = ButterKnife.bind(this, v);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new adapter is made for each view creation; its rows are filled in onViewCreated.
        mAdapter = new RegisteredTrainListAdapter(mContext, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        ItemTouchHelperUtils.attachItemTouchHelper(mRecyclerView, true, false, mAdapter);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        updateOrder();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RMTrainDataHandler handler = new RMTrainDataHandler(getContext());
        // The full list is kept for rebuilding settings; the registered subset is only used for
        // display.
        mAllTrainDataList = handler.getTrainDataList();
        List<TrainData> registeredTrainDataList = handler.getRegisteredTrainDataList();
        handler.close();
        // Reorders the rows by the order previously saved through updateOrder.
        registeredTrainDataList = TrainDataSorter.sortByRegisteredOrder(getContext(), registeredTrainDataList);
        mAdapter.setRegisteredTrainList(registeredTrainDataList);
    }

    @Override
    protected void putMySettingToLocal() {
        super.putMySettingToLocal();
        // This instance is closed in both callbacks below, so it is released whether the write
        // succeeds or fails.
        final Realm baseRealm = Realm.getDefaultInstance();
        // Replace all stored routes with the current list, then leave the screen either way
        baseRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                // Clearing first makes routes missing from the list disappear from storage instead
                // of staying behind.
                realm.delete(RouteDataRealm.class);
                for (TrainData trainData : mAllTrainDataList) {
                    RouteDataRealm.create(realm, trainData);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                baseRealm.close();
                mPageController.backPage();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(@NonNull Throwable error) {
                baseRealm.close();
                mPageController.backPage();
            }
        });
    }

    @Override
    protected void updateEditedMySetting() {
        super.updateEditedMySetting();
        updateAllRouteDataList();
        // Train settings come from the full list after removals, so the base class comparison sees
        // routes that were deregistered.
        mEditedMySetting.setMyTrainSettings(MySettingConverter.toMyTrainSettings(mAllTrainDataList));
    }
}
