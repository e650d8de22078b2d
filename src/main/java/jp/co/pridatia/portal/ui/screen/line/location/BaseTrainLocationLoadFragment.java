/*
 * Base for screens that show train locations for all lines. It owns one TrainLocationRequest and
 * reloads through it every minute while the screen is resumed. It also reloads on demand from the
 * toolbar refresh button, showing a cancellable progress dialog. Results come back through
 * onSuccess, which hands the data to the subclass's update and then closes the dialog, or through
 * onError. The dialog is built in onCreate and the loader in onAttach, so both exist before a
 * refresh click or a timed load.
 */
package jp.co.pridatia.portal.ui.screen.line.location;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.infra.remote.client.TrainLocationRequest;
import jp.co.pridatia.portal.infra.local.handler.RMMyStationHandler;
import jp.co.pridatia.portal.infra.remote.model.line.location.AllLineLocation;
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStationParam;
import jp.co.pridatia.portal.ui.screen.BaseFragment;

public abstract class BaseTrainLocationLoadFragment extends BaseFragment implements View.OnClickListener, TrainLocationRequest.AllLineLocationListener {
    /**
     * Both are one minute: the first timed reload comes 60000 ms after resume, then one every
     * 60000 ms.
     */
    private static final long DELAY_TIME = 1000L * 60;
    private static final long REPEAT_TIME = 1000L * 60;

    protected TrainLocationRequest mLoader;

    protected ProgressDialog mProgressDialog;

    private Timer mTimer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mToolbarHelper.addRefreshButton(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //loader
        if (mLoader == null) {
            mLoader = new TrainLocationRequest(mContext,
                    jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER);
            mLoader.setAllLineListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar refresh button is handled here; the request goes out before the dialog
        // is set up and shown.
        if (v.getId() == R.id.toolbar_refresh_button) {
            loadAllLineLocation();
            //show progressDialog
            mProgressDialog.setTitle(R.string.line_info_progress_dialog_title);
            mProgressDialog.setMessage(getString(R.string.line_info_progress_dialog_message));
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel disposes the loader's work and closes the dialog itself.
                            mLoader.dispose();
                            dialog.dismiss();
                        }
                    });
            mProgressDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = new ProgressDialog(this.mContext, R.style.Theme_AppCompat_Light_Dialog_Alert);
    }

    @Override
    public void onError() {
        // An error is reported only while the dialog is up, that is after a manual refresh; a
        // failed timed reload leaves no message.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            //toast
            Toast.makeText(mContext, R.string.common_error_connection_toast, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //cancel timer
        if (mTimer != null) mTimer.cancel();
        //cancel loader
        if (mLoader != null) mLoader.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        //register timer
        mTimer = new Timer();
        TrainLocationLoaderTimerTask task = new TrainLocationLoaderTimerTask();
        mTimer.schedule(task, DELAY_TIME, REPEAT_TIME);
    }

    @Override
    public void onSuccess(AllLineLocation allLineLocation) {
        // The subclass redraws first; the dialog is closed afterwards only if a manual refresh
        // opened it.
        update(allLineLocation);
        //dismiss progressDialog
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    abstract protected void update(AllLineLocation allLineLocation);

    protected void loadAllLineLocation() {
        // Every stored my-station entry goes into the request parameters.
        MyStationParam param = new MyStationParam(RMMyStationHandler.getAllMyStationList());
        mLoader.loadAllLineLocation(param);
    }

    /**
     * Runs on the Timer's own background thread, not the main thread, and uses the same load path
     * as the refresh button.
     */
    private class TrainLocationLoaderTimerTask extends TimerTask {

        @Override
        public void run() {
            loadAllLineLocation();
        }
    }
}
