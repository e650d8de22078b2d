/*
 * Shows the route list in a RecyclerView through AllRouteRegisterListAdapter and saves the
 * adapter's list on exit. onCreate takes the list from the fragment arguments when present, and
 * onCreateView otherwise loads every RouteDataRealm row from the default Realm. On save,
 * putMySettingToLocal replaces every stored RouteDataRealm row with the adapter's list in an async
 * transaction and then goes back a page, while updateEditedMySetting copies the same list into the
 * edited settings as MyTrainSetting entries. Both save methods read mAdapter, so they only work
 * after onCreateView has run.
 */
package jp.co.pridatia.portal.ui.screen.setting.train;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.infra.local.model.RouteDataRealm;
import jp.co.pridatia.portal.infra.local.model.TrainData;
import jp.co.pridatia.portal.ui.screen.BaseActivity;
import jp.co.pridatia.portal.ui.screen.setting.BaseSettingFragment;
import jp.co.pridatia.portal.util.MySettingConverter;

public class RouteRegistrationFragment extends BaseSettingFragment implements AllRouteRegisterListAdapter.AllRouteRegisterListAdapterListener {

    /**
     * Created in onCreateView; the save methods read the user's edited list back from it.
     */
    private AllRouteRegisterListAdapter mAdapter;
    /**
     * Stays null when no argument was supplied, which makes onCreateView fall back to the
     * database.
     */
    private List<TrainData> mAllTrainDataList;

    /**
     * The list is cast to ArrayList before being stored as Serializable, so callers must pass an
     * ArrayList or a subclass, or the cast throws ClassCastException.
     */
    public static RouteRegistrationFragment newInstance(List<TrainData> allTrainDataList) {
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads back.
        bundle.putSerializable("all_route_data_bundle_key", (ArrayList<TrainData>) allTrainDataList);

        RouteRegistrationFragment fragment = new RouteRegistrationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mToolbarHelper.setTitle(R.string.title_route_register);
    }

    @Override
    public void onClickHowToUse() {
        ((BaseActivity)getActivity()).showWebViewDialog(this, jp.co.pridatia.portal.constant.Url.HOW_TO_SETTING, R.string.method_setting);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mAllTrainDataList = (ArrayList<TrainData>) getArguments().getSerializable("all_route_data_bundle_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route_registration, container, false);

        // 引数で路線が渡されなかった場合はDBから読み込む
        if (mAllTrainDataList == null) {
            // Each Realm row is converted to a plain TrainData before the instance is closed,
            // because managed Realm objects cannot be read after close.
            Realm realm = Realm.getDefaultInstance();
            List<RouteDataRealm> realmAllTrainDataList = realm.where(RouteDataRealm.class).findAll();
            mAllTrainDataList = new ArrayList<>();
            for (RouteDataRealm realmTrainData : realmAllTrainDataList) {
                TrainData trainData = realmTrainData.convert();
                mAllTrainDataList.add(trainData);
            }
            realm.close();
        }

        mAdapter = new AllRouteRegisterListAdapter(mContext, mAllTrainDataList, this);

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.all_route_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(layoutManager);

        rv.setAdapter(mAdapter);

        rv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        return view;
    }

    @Override
    protected void putMySettingToLocal() {
        super.putMySettingToLocal();
        // Kept open until either the success or the error callback closes it.
        final Realm baseRealm = Realm.getDefaultInstance();

        // 登録路線の情報をRealmDBに保存。
        baseRealm.executeTransactionAsync(
                new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // All rows are deleted first, so the stored routes mirror the adapter's
                        // list exactly; an empty list leaves the table empty.
                        realm.delete(RouteDataRealm.class);

                        // Read inside the async transaction, so the adapter list is accessed off
                        // the main thread.
                        List<TrainData> trainDataList = mAdapter.getRouteDataList();

                        for (TrainData trainData : trainDataList) {
                            RouteDataRealm.create(realm, trainData);
                        }
                    }
                },
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        baseRealm.close();
                        // Closing the Realm and going back happen only after the write has
                        // committed.
                        mPageController.backPage();
                    }
                },
                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        baseRealm.close();
                        // A failed write also closes the Realm and leaves the screen, and the
                        // error is not reported.
                        mPageController.backPage();
                    }
                }
        );
    }

    @Override
    protected void updateEditedMySetting() {
        super.updateEditedMySetting();

        // 登録列車情報の更新
        mEditedMySetting.setMyTrainSettings(
                MySettingConverter.toMyTrainSettings(mAdapter.getRouteDataList()));
    }
}
