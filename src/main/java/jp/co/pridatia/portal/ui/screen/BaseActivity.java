/*
 * Hosts a drawer-based navigation shell: taps on start-edge drawer items push fragments or web
 * pages through a PageController, and onCreate runs the startup work. onCreate binds views, sends
 * the push token to the settings server, seeds local train data when needed, shows the tutorial
 * once, stores the app version, starts the server initial check and the holiday load, then routes
 * the launch intent. The initial-check subscription lives in one field, so onPause or a newer
 * subscription can cancel it. Fragments get the page controller and toolbar helper through the
 * public getters and call back through the listener interfaces this class implements.
 */
package jp.co.pridatia.portal.ui.screen;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.constant.FreeWordSearchType;
import jp.co.pridatia.portal.infra.local.handler.RMFavoriteExpressDataHandler;
import jp.co.pridatia.portal.infra.local.handler.RMMyStationHandler;
import jp.co.pridatia.portal.infra.local.handler.RMTrainDataHandler;
import jp.co.pridatia.portal.infra.remote.model.initialcheck.ForceUpdate;
import jp.co.pridatia.portal.infra.remote.model.initialcheck.Information;
import jp.co.pridatia.portal.infra.remote.model.initialcheck.InitialCheck;
import jp.co.pridatia.portal.infra.remote.model.setting.MySetting;
import jp.co.pridatia.portal.infra.remote.model.station.Station;
import jp.co.pridatia.portal.infra.repository.HolidayRepository;
import jp.co.pridatia.portal.infra.usecase.HolidayUseCase;
import jp.co.pridatia.portal.ui.drawer.DrawerAdapter;
import jp.co.pridatia.portal.ui.drawer.DrawerItem;
import jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideSettingTopFragment;
import jp.co.pridatia.portal.ui.screen.event.EventSettingFragment;
import jp.co.pridatia.portal.ui.screen.express.ExpressFragment;
import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationFragment;
import jp.co.pridatia.portal.ui.screen.freeword.FreeWordSearchListener;
import jp.co.pridatia.portal.ui.screen.freeword.top.FreeWordSearchFragment;
import jp.co.pridatia.portal.ui.screen.line.info.AllLineInfoShowFragment;
import jp.co.pridatia.portal.ui.screen.line.info.RegisteredLineInfoShowFragment;
import jp.co.pridatia.portal.ui.screen.line.location.TrainLocationListFragment;
import jp.co.pridatia.portal.ui.screen.mystation.MyStationFragment;
import jp.co.pridatia.portal.ui.screen.railroad.SelectRailRoadFragment;
import jp.co.pridatia.portal.ui.screen.top.MainFragment;
import jp.co.pridatia.portal.ui.screen.transfer.top.TransferTopFragment;
import jp.co.pridatia.portal.ui.screen.webview.WebViewDialogFragment;
import jp.co.pridatia.portal.ui.util.HolidayHelper;
import jp.co.pridatia.portal.ui.util.PageController;
import jp.co.pridatia.portal.ui.util.ToolbarHelper;
import jp.co.pridatia.portal.util.AppVersionStore;
import jp.co.pridatia.portal.util.ExternalAppLauncher;
import jp.co.pridatia.portal.util.FirstBootChecker;
import jp.co.pridatia.portal.util.HolidayStore;
import jp.co.pridatia.portal.util.MySettingConverter;
import jp.co.pridatia.portal.util.ReadInformationStore;
import jp.co.pridatia.portal.util.TutorialStore;
import jp.co.pridatia.portal.network.api.RequestHeaders;
import jp.co.pridatia.portal.network.api.client.ApiClient;
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor;
import jp.co.pridatia.portal.infra.remote.client.InitialCheckLoader;
import jp.co.pridatia.portal.infra.remote.client.SettingRequest;
import jp.co.pridatia.portal.api.service.CalendarApi;
import jp.co.pridatia.portal.intent.dispatch.IntentActionDispatcher;
import jp.co.pridatia.portal.notification.FirebaseTokenHelper;
import jp.co.pridatia.portal.top.listener.BackKeyListener;
import jp.co.pridatia.portal.top.listener.BackToTopListener;
import jp.co.pridatia.portal.top.listener.DetachedFromTopListener;

public class BaseActivity extends AppCompatActivity implements BackToTopListener,
        DetachedFromTopListener, DrawerAdapter.ItemClickListener,
        DrawerLayout.DrawerListener, FreeWordSearchListener {

    public static final String ALL_ROUTE_DATA_JSON = "allRouteJson";

    // @formatter:off
    @BindView(R.id.layout_drawer) DrawerLayout mDrawerLayout;
    /**
     * Both views are null until ButterKnife.bind in initView assigns them, so no drawer method may
     * run before initView.
     */
    @BindView(R.id.drawer_menu) RecyclerView mDrawerMenuRecyclerView;
    // @formatter:on

    private MainFragment mMainFragment;
    /**
     * Built in initView; onDrawerOpened refreshes its registration flags each time the drawer
     * opens.
     */
    private DrawerAdapter mDrawerAdapter;
    /**
     * Handle for the running initial-check request. setInitialCheckDisposable replaces it, and
     * onPause, onSuccess and onError dispose it.
     */
    private Disposable initialCheckDisposable;
    /**
     * The latest force-update dialog. Its later button reads this field to dismiss the dialog, so
     * the field must be set before the dialog can be clicked.
     */
    private AlertDialog mForceUpdateDialog;

    protected ToolbarHelper mToolbarHelper;

    /**
     * Created when the activity is constructed and handed to every BaseFragment through
     * getPageController, so all screens share one back stack.
     */
    protected final PageController mPageController = new PageController(getSupportFragmentManager());

    /**
     * Only the dialog opened most recently through showWebViewDialog; dismissWebViewDialog can
     * reach no other.
     */
    private WebViewDialogFragment mWebViewDialog;
    /**
     * Created in onCreate and cancelled in onDestroy.
     */
    private HolidayHelper mHolidayHelper;

    /**
     * Marks the tutorial as shown right after opening it, so later onCreate calls skip it.
     */
    private void checkTutorial() {
        boolean isTutorialShown = TutorialStore.isTutorialShown(this);
        if (!isTutorialShown) {
            mPageController.showTutorial();
            TutorialStore.markTutorialShown(this);
        }
    }

    private void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Safe to call repeatedly: a null or already disposed handle is skipped. That lets onPause,
     * both terminal callbacks and setInitialCheckDisposable all call it.
     */
    private void disposeInitialCheck() {
        if (initialCheckDisposable != null && !initialCheckDisposable.isDisposed()) {
            initialCheckDisposable.dispose();
        }
    }

    private String getDebugScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * Shared by onCreate and onNewIntent. After dispatching the intent's action it closes any open
     * web view dialog.
     */
    private void handleIntent(Intent intent) {
        IntentActionDispatcher.dispatch(intent, this);
        dismissWebViewDialog();
    }

    /**
     * Runs on every onCreate. The Firebase token is written into the locally loaded MySetting,
     * which is then posted to the API server. A failed save is disposed and otherwise ignored.
     */
    private void initGcmToken() {
        FirebaseTokenHelper.requestToken(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String token = instanceIdResult.getToken();
                MySetting mySetting = MySettingConverter.loadMySetting(getApplicationContext());
                mySetting.setToken(token);

                new SettingRequest(getApplicationContext(), jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER)
                        .saveSettingAsCompletable(mySetting, getDebugScreenName())
                        .subscribe(new CompletableObserver() {
                            // Captured in onSubscribe so each terminal callback can release its
                            // own subscription. The null checks cover a terminal call that arrives
                            // without a handle.
                            private Disposable disposable;

                            @Override
                            public void onComplete() {
                                if (disposable != null) {
                                    disposable.dispose();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (disposable != null) {
                                    disposable.dispose();
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable value) {
                                disposable = value;
                            }
                        });
            }
        });
    }

    /**
     * Rebuilds the local train data only on first boot or when AppVersionStore reports an update.
     * onCreate calls this before updateStoredVersion, so any comparison with the stored version
     * still sees the old value.
     */
    private void initRMTrainData() {
        if (FirstBootChecker.isFirstBoot(this) || AppVersionStore.isUpdateRequired(this)) {
            RMTrainDataHandler.createOrUpdateAllRMTrainData(this);
        }
    }

    /**
     * Must follow setContentView, because binding and the findFragmentById and findViewById
     * lookups need the inflated layout. The activity registers itself as drawer listener so that
     * onDrawerOpened runs.
     */
    private void initView() {
        ButterKnife.bind(this);
        mMainFragment = (jp.co.pridatia.portal.ui.screen.top.MainFragment) getSupportFragmentManager().findFragmentById(R.id.main_fragment);

        mToolbarHelper = new ToolbarHelper(this, (Toolbar) findViewById(R.id.toolbar), findViewById(R.id.root));

        mDrawerAdapter = new DrawerAdapter(this, this, this);
        mDrawerMenuRecyclerView.setAdapter(mDrawerAdapter);
        mDrawerMenuRecyclerView.setLayoutManager(new LinearLayoutManager(
                this));
        mDrawerLayout.addDrawerListener(this);
    }

    /**
     * Sends the OS release and app version name. On success the information dialogs are built
     * first and the force-update dialog last. An error only releases the handle, and the check is
     * not retried.
     */
    private void initialCheck() {
        new InitialCheckLoader(this, jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER)
                .loadInitialCheck(Build.VERSION.RELEASE, AppVersionStore.getVersionName(this))
                .subscribe(new SingleObserver<InitialCheck>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setInitialCheckDisposable(d);
                    }

                    @Override
                    public void onSuccess(InitialCheck value) {
                        // The Single has already finished. Disposing marks the stored handle done,
                        // so later disposeInitialCheck calls do nothing.
                        disposeInitialCheck();
                        showInformationDialog(value.getInformationList());
                        showForceUpdateDialog(value.getForceUpdate());
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposeInitialCheck();
                    }
                });
    }

    private void lockDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void openDrawer() {
        mDrawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Any earlier request still in flight is disposed first, so only the newest initial check can
     * deliver a result.
     */
    private void setInitialCheckDisposable(Disposable disposable) {
        disposeInitialCheck();
        initialCheckDisposable = disposable;
    }

    /**
     * Shows nothing when forceUpdate is null or its flag is false. The dialog cannot be cancelled,
     * so its only exit is the later button. The store button opens Google Play but leaves the
     * dialog showing, and with neither flag set the dialog has no buttons.
     */
    private void showForceUpdateDialog(ForceUpdate forceUpdate) {
        if (forceUpdate == null || forceUpdate.isShowDialog() == false) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        // The inflate is given no parent, and the cast requires the dialog_title layout's root to
        // be a TextView.
        TextView dialogTitle = (TextView) inflater.inflate(R.layout.dialog_title, null);
        dialogTitle.setText(forceUpdate.getTitle());
        View dialogContent = inflater.inflate(R.layout.dialog_force_update, null);

        TextView message = (TextView) dialogContent.findViewById(R.id.force_update_dialog_message);
        message.setText(forceUpdate.getMessage());

        if (forceUpdate.isShowLaterButton()) {
            View button = dialogContent.findViewById(R.id.force_update_dialog_later_button);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is looked up through the field at click time. If a newer
                    // force-update dialog has replaced it, that newer one is dismissed.
                    if (mForceUpdateDialog != null) {
                        if (mForceUpdateDialog.isShowing()) {
                            mForceUpdateDialog.dismiss();
                        }
                    }
                }
            });
        }

        if (forceUpdate.isShowStoreLink()) {
            View button = dialogContent.findViewById(R.id.force_update_dialog_update_button);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExternalAppLauncher.openGooglePlay(BaseActivity.this, getApplicationContext().getPackageName());
                }
            });
        }

        mForceUpdateDialog = new AlertDialog.Builder(this)
                .setCustomTitle(dialogTitle)
                .setView(dialogContent)
                .setCancelable(false)
                .create();

        mForceUpdateDialog.show();
    }

    /**
     * Builds one non-cancellable dialog for each item whose showDialog is true and whose messageId
     * is unread, so several items stack up. For example, with three items where one is read and
     * one has showDialog false, exactly one dialog appears.
     */
    private void showInformationDialog(List<Information> informationList) {
        if (informationList == null) {
            return;
        }

        for (final Information information : informationList) {
            if (information.isShowDialog() == true
                    && ReadInformationStore.isInformationRead(
                            this, information.getMessageId()) == false) {

                AlertDialog dialog = new AlertDialog.Builder(this,
                        R.style.Theme_AppCompat_Light_Dialog_Alert)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle(information.getTitle())
                        .setMessage(information.getMessage())
                        .setCancelable(false)
                        .setPositiveButton(R.string.detail,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // "Detail" marks the message read before opening its URL,
                                        // so it will not be shown again.
                                        ReadInformationStore.markInformationRead(
                                                BaseActivity.this, information.getMessageId());

                                        ExternalAppLauncher.openInBrowser(
                                                BaseActivity.this, information.getUrl());

                                        dialog.dismiss();
                                    }
                                })
                        .setNeutralButton(R.string.see_later,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // "See later" records nothing, so this message shows again
                                        // on the next initial check.
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton(R.string.close,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // "Close" marks the message read without opening the URL.
                                        ReadInformationStore.markInformationRead(
                                                BaseActivity.this, information.getMessageId());

                                        dialog.dismiss();
                                    }
                                })
                        .create();
                dialog.show();
            }
        }
    }

    private void unlockDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Does nothing if no web view dialog has ever been shown. The field is never cleared, so later
     * calls reach the same fragment again.
     */
    public void dismissWebViewDialog() {
        if (mWebViewDialog == null) {
            return;
        }

        mWebViewDialog.dismiss();
    }

    public void drawerToggle() {
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            openDrawer();
        }
    }

    public PageController getPageController() {
        return mPageController;
    }

    public ToolbarHelper getToolbarHelper() {
        return mToolbarHelper;
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout.isDrawerOpen(Gravity.START);
    }

    /**
     * An open drawer takes the back press first. Otherwise, a current page that implements
     * BackKeyListener takes over completely and super is skipped. Any other page falls through to
     * default back handling.
     */
    @Override
    public void onBackPressed() {
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            if (mPageController.getCurrentPage() instanceof BackKeyListener) {
                BackKeyListener backKeyListener
                        = (BackKeyListener) mPageController.getCurrentPage();
                backKeyListener.onBackKeyPressed();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Called from BaseFragment.onDestroyView. With an empty back stack the main fragment is
     * visible again and gets onShowAgain. The web view dialog is closed in every case.
     */
    @Override
    public void onBackToTop() {
        if (mPageController.isBackStackEmpty()) {
            mMainFragment.onShowAgain();
        }

        dismissWebViewDialog();
    }

    /**
     * Each drawer item either pushes a page, opens a web page, or (for ASK) launches the external
     * browser. APP_TOP clears the back stack to return to the main fragment. Unlisted items do
     * nothing, and the drawer closes after every tap.
     */
    @Override
    public void onClick(DrawerItem item) {
        switch (item) {
            case APP_TOP:
                mPageController.clearBackStack();
                break;
            case EXPRESS_SEARCH:
                mPageController.addPage(ExpressFragment.newInstance());
                break;
            case EXPRESS_NOTIFICATION:
                mPageController.addPage(ExpressNotificationFragment.newInstance());
                break;
            case EXPRESS_USAGE:
                mPageController.addMenuWebViewPage(
                        jp.co.pridatia.portal.constant.Url.HOW_TO_USE_EXPRESS);
                break;
            case HIKING_AND_CAMPAIGN_INFORMATION_TOP:
                mPageController.addEventWebViewPage(jp.co.pridatia.portal.constant.Url.HIKING_TOP_URL);
                break;
            case HIKING_AND_CAMPAIGN_INFORMATION_SETTING:
                mPageController.addPage(EventSettingFragment.newInstance());
                break;
            case MY_STATION_REGISTRATION_AND_SETTING:
                mPageController.addPage(MyStationFragment.newInstance());
                break;
            case REGISTERED_TRAIN_INFO:
                mPageController.addPage(RegisteredLineInfoShowFragment.newInstance());
                break;
            case ALL_TRAIN_INFO:
                mPageController.addPage(AllLineInfoShowFragment.newInstance(false));
                break;
            case NOTIFICATION_SERVICE_MAIN_FUNCTION:
                mPageController.addMenuWebViewPage(jp.co.pridatia.portal.constant.Url.FEATURE_URL);
                break;
            case NOTIFICATION_SERVICE_QA:
                mPageController.addMenuWebViewPage(jp.co.pridatia.portal.constant.Url.QA_URL);
                break;
            case DESTINATION_GUIDE_REGISTRATION_AND_SETTING:
                mPageController.addPage(DestinationGuideSettingTopFragment.newInstance());
                break;
            case TRAIN_LOCATION:
                mPageController.addPage(TrainLocationListFragment.newInstance());
                break;
            case TRAIN_LOCATION_USAGE:
                mPageController.addMenuWebViewPage(jp.co.pridatia.portal.constant.Url.HOW_TO_USE_TRAIN_LOCATION);
                break;
            case SERVICE_OUTLINE:
                mPageController.addMenuWebViewPage(jp.co.pridatia.portal.constant.Url.SERVICE_OUTLINE_URL);
                break;
            case POLICY:
                mPageController.addMenuWebViewPage(jp.co.pridatia.portal.constant.Url.POLICY_URL);
                break;
            case ASK:
                ExternalAppLauncher.openInBrowser(this, "https://railway.example/cs/otoiawase.html");
                break;
            case APP_INFORMATION:
                mPageController.addMenuWebViewPage(jp.co.pridatia.portal.constant.Url.INFORMATION_URL);
                break;
            case TRANSFER:
                mPageController.addPage(TransferTopFragment.newInstance());
                break;
            case TRANSFER_USAGE:
                mPageController.addMenuWebViewPage(
                        jp.co.pridatia.portal.constant.Url.HOW_TO_USE_TRANSFER);
                break;
            case TIMETABLE:
                mPageController.addPage(FreeWordSearchFragment.newInstance(FreeWordSearchType.TIMETABLE, BaseActivity.class));
                break;
            case TIMETABLE_USAGE:
                mPageController.addMenuWebViewPage(
                        jp.co.pridatia.portal.constant.Url.HOW_TO_USE_TIMETABLE);
                break;
            default:
                break;
        }

        closeDrawer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which binds views from this layout.
        setContentView(R.layout.activity_base);

        initView();
        initGcmToken();
        initRMTrainData();

        checkTutorial();

        AppVersionStore.updateStoredVersion(this);

        // The subscription is disposed in onPause, so a response that arrives after the activity
        // pauses is dropped, and the check runs again only on the next onCreate.
        initialCheck();

        // 祝日データ取得
        HeaderInterceptor headerInterceptor =
                new HeaderInterceptor(RequestHeaders.getHeaders(getApplicationContext()));
        // The holiday repository combines the local HolidayStore with a CalendarApi client that
        // adds the app's request headers. HolidayHelper.initialCheck starts the load, and
        // onDestroy cancels it.
        HolidayRepository holidayRepository = new HolidayRepository(new HolidayStore(getApplicationContext()),
                ApiClient.create(getApplicationContext(),
                        jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
                        CalendarApi.class,
                        headerInterceptor));
        mHolidayHelper = new HolidayHelper(new HolidayUseCase(holidayRepository));
        mHolidayHelper.initialCheck();

        // Runs last, so the pages the intent dispatches go on top of the tutorial and the initial
        // setup.
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any holiday load still running.
        mHolidayHelper.cancel();
    }

    /**
     * Called from every BaseFragment.onAttach to close the main fragment's delay route map dialog.
     * Fragments declared in the layout can attach during setContentView, before initView assigns
     * mMainFragment, hence the null check.
     */
    @Override
    public void onDetachedFromTop() {
        mPageController.isBackStackEmpty();
        if (mMainFragment != null) {
            mMainFragment.dismissDelayRouteMapDialog();
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Recomputed on each open from local storage. A station counts as registered if either a
        // my-station record or train data exists.
        mDrawerAdapter.setStationRegistered(
                RMMyStationHandler.isRegistered()
                        || RMTrainDataHandler.isRegistered(this));
        mDrawerAdapter.setFavoriteExpressRegistered(RMFavoriteExpressDataHandler.isRegistered());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Closes the drawer first, so a page pushed by the new intent is not covered by it.
        closeDrawer();
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cancels a pending initial check when the activity leaves the foreground.
        disposeInitialCheck();
    }

    @Override
    public void onSelectStation(Station station, FreeWordSearchType type) {
        // Opens rail road selection for the chosen station the same way for every search type.
        mPageController.addPage(SelectRailRoadFragment.Companion.newInstance(station, false));
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * BaseFragment.onResume calls this with the screen's isNeedDrawerLock result. A lock keeps the
     * drawer closed and stops it from being opened.
     */
    public void setDrawerLock(boolean isLock) {
        if (isLock) {
            lockDrawer();
        } else {
            unlockDrawer();
        }
    }

    /**
     * Overwrites the stored reference without dismissing an earlier dialog that may still be
     * showing. The fragment is added with a null tag.
     */
    public void showWebViewDialog(Fragment fragment, String url, int menuResourceId) {
        mWebViewDialog = WebViewDialogFragment.newInstance(fragment, url, menuResourceId);

        mWebViewDialog.show(getSupportFragmentManager(), null);
    }

    // 迂回案内の有無を更新
    public void updateDetourInfo(boolean isDetourInfo) {
        // The detour flag is passed to the adapter's onAdvertisementChanged.
        mDrawerAdapter.onAdvertisementChanged(isDetourInfo);
    }
}
