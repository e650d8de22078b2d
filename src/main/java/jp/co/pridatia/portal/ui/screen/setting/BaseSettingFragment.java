/*
 * Runs the save flow shared by setting screens that edit a MySetting. Two copies are loaded from
 * local storage: mBaseMySetting for comparison and mEditedMySetting as the working copy that
 * subclasses fill in updateEditedMySetting. On back, a difference between them starts
 * postNotificationSetting, which fetches a Firebase token, attaches it and sends the setting
 * through SettingRequest; with no difference the page simply closes. SettingRequest answers
 * through onSuccess, which writes the edited copy locally, or onError, which asks whether to leave
 * without saving. A progress dialog covers the request and can cancel it.
 */
package jp.co.pridatia.portal.ui.screen.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.infra.remote.client.SettingRequest;
import jp.co.pridatia.portal.infra.remote.model.ServerResponseWithSerial;
import jp.co.pridatia.portal.infra.remote.model.setting.MySetting;
import jp.co.pridatia.portal.notification.FirebaseTokenHelper;
import jp.co.pridatia.portal.top.listener.BackKeyListener;
import jp.co.pridatia.portal.ui.screen.BaseFragment;
import jp.co.pridatia.portal.util.MySettingConverter;

public abstract class BaseSettingFragment extends BaseFragment
        implements BackKeyListener, SettingRequest.SettingListener {
    /**
     * Lowest birth year that is displayed; 1930 itself is shown with the "earlier" wording.
     */
    private static final int minYearValue = 1930;

    protected static final String ALL_ROUTE_DATA_BUNDLE_KEY = "all_route_data_bundle_key";

    protected MySetting mBaseMySetting;
    /**
     * Working copy that is sent to the server and later saved locally; subclasses write their
     * screen state into it.
     */
    protected MySetting mEditedMySetting;

    private SettingRequest mLoader;
    private ProgressDialog mProgressDialog;

    private AlertDialog mErrorDialog;

    private void cancelPostNotificationSetting() {
        if (mLoader != null) {
            mLoader.dispose();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Needs both copies loaded, which onCreate does through initMySetting; the comparison itself
     * is MySetting's.
     */
    private boolean isChangedData() {
        return mBaseMySetting.isChangedMySetting(mEditedMySetting);
    }

    private void showErrorDialog() {
        if (mErrorDialog != null && !mErrorDialog.isShowing()) {
            mErrorDialog.show();
        }
    }

    private void showProgressDialog() {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Maps a year to display text: 1929 gives an empty string, 1930 gives the "earlier" wording
     * formatted with 1930, and 1985 gives the plain year format with 1985.
     */
    public String createBirthYearDisplayText(Context context, int birthYear) {
        if (birthYear < minYearValue) {
            return "";
        } else if (birthYear == minYearValue) {
            return context.getString(R.string.hiking_information_setting_user_info_item_birth_year_earlier,
                    birthYear);
        } else {
            return context.getString(R.string.year, birthYear);
        }
    }

    /**
     * Strips every non-digit and parses the rest, so text such as "1985y" yields 1985. Text with
     * no digits leaves an empty string, and a digit run too large for an int also fails to parse;
     * both throw NumberFormatException and return -1.
     */
    protected int createBirthYearSavedText(String birthYear) {
        try {
            String numberString = birthYear.replaceAll("[^0-9]", "");
            return Integer.parseInt(numberString);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    protected String getDebugScreenName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Each field gets its own load call. updateEditedMySetting also calls this, so both copies are
     * reset to the stored values before a subclass applies its changes.
     */
    protected void initMySetting() {
        mEditedMySetting = MySettingConverter.loadMySetting(mContext);
        mBaseMySetting = MySettingConverter.loadMySetting(mContext);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mToolbarHelper.addBackIcon();
    }

    @Override
    public void onBackKeyPressed() {
        // The edited copy must be rebuilt before the comparison, because subclasses copy their
        // screen state into it only at this point.
        updateEditedMySetting();
        if (isChangedData()) {
            postNotificationSetting();
        } else {
            mPageController.backPage();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initMySetting();

        // Results of saveSetting come back to this fragment's onSuccess and onError, registered on
        // the next line.
        mLoader = new SettingRequest(getContext(), jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER);
        mLoader.setSettingListener(this);

        mProgressDialog = new ProgressDialog(mContext,
                R.style.Theme_AppCompat_Light_Dialog_Alert);
        mProgressDialog.setTitle(R.string.setting_post_title);
        mProgressDialog.setMessage(getString(R.string.setting_post_message));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelPostNotificationSetting();
                        dismissProgressDialog();
                    }
                });

        // Shown when the token request or the server call fails. Yes leaves the page and drops the
        // unsaved edits; No keeps the user here to try again.
        mErrorDialog = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(R.string.connection_failure)
                .setMessage(R.string.confirmation_discard_change)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPageController.backPage();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    @Override
    public void onError(@NonNull Throwable error) {
        // The request and the spinner are torn down before the user is asked whether to discard
        // changes.
        cancelPostNotificationSetting();
        dismissProgressDialog();
        showErrorDialog();
    }

    @Override
    protected boolean isNeedDrawerLock() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelPostNotificationSetting();
        dismissProgressDialog();
    }

    @Override
    public void onSuccess(@NonNull ServerResponseWithSerial response) {
        // The base version only persists the edited copy and stays on the page; a subclass that
        // overrides putMySettingToLocal decides navigation.
        putMySettingToLocal();
        Toast.makeText(mContext, getString(R.string.setting_complete), Toast.LENGTH_SHORT).show();
        cancelPostNotificationSetting();
        dismissProgressDialog();
    }

    protected void postNotificationSetting() {
        // The spinner appears first; the server request starts only after the token arrives,
        // inside the success callback.
        showProgressDialog();
        FirebaseTokenHelper.requestTokenWithCallbacks(
                new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult result) {
                        // The token is stored on the edited copy, so both the server call and the
                        // later local save include it.
                        mEditedMySetting.setToken(result.getToken());
                        mLoader.saveSetting(mEditedMySetting, getDebugScreenName());
                    }
                }, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        dismissProgressDialog();
                        showErrorDialog();
                    }
                }, new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        // A cancelled token request only hides the spinner, with no error dialog,
                        // leaving the user on the page.
                        dismissProgressDialog();
                    }
                });
    }

    protected void putMySettingToLocal() {
        MySettingConverter.saveMySetting(mContext, mEditedMySetting);
    }

    /**
     * The base behaviour only reloads both copies; subclasses call super first and then write
     * their changes into mEditedMySetting.
     */
    protected void updateEditedMySetting() {
        initMySetting();
    }
}
