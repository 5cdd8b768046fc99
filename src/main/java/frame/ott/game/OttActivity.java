/*
 * Runs the game as a full-screen activity with no title bar, whose only content is the OttView
 * built in onCreate. onCreate sets itself as OttSystem.screenActivity first. It then creates the
 * view, calls the subclass's initData, and only then calls the view's initView, which loads the
 * default scene and starts the loop thread. onResume registers a receiver for system-dialog-close
 * broadcasts and resumes the loop; onPause removes the receiver and pauses the loop. A home-key
 * reason in that broadcast finishes the activity, and onDestroy clears the view's threadFlag so
 * the loop thread stops.
 */
package frame.ott.game;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import frame.ott.dao.IActivity;
import frame.ott.game.core.OttSystem;

public abstract class OttActivity extends Activity implements IActivity {
    public static final String MyAPP = "FrameForOtt";
    /**
     * home键监听广播
     */
    private HomeWatcherReceiver mHomeWatcherReceiver;
    protected boolean onUserLeaveHint = true;
    private OttView gameView;

    /**
     * Fetched at the end of onCreate; Volume relies on it being set by then.
     */
    AudioManager audioManager;

    public enum Mode {
        Defalut,
        Max
    }

    public enum Location {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        CENTER,

        ALIGN_BASELINE,
        ALIGN_LEFT,
        ALIGN_TOP,
        ALIGN_RIGHT,
        ALIGN_BOTTOM,
        ALIGN_PARENT_LEFT,
        ALIGN_PARENT_TOP,
        ALIGN_PARENT_RIGHT,
        ALIGN_PARENT_BOTTOM,


        CENTER_IN_PARENT,
        CENTER_HORIZONTAL,
        CENTER_VERTICAL;

    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before OttView.Instance(), which uses screenActivity as the view's context,
        // and before initView, which reads it back as the IActivity.
        OttSystem.screenActivity = this;
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        w.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // requestFeature has to be called before setContentView, which happens below.
        w.requestFeature(Window.FEATURE_NO_TITLE);


        gameView = OttView.Instance();
        // Runs before gameView.initView, so the subclass can prepare what getDefaultId and getView
        // need before the first scene is loaded.
        initData(savedInstanceState);
        gameView.initView();
        setContentView(gameView);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /*
     * 注册HOME键监控广播
     */
    private void registerReceiver() {
        //注册Home键监控广播接口
        mHomeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // A new receiver is made on every onResume; stopHomeListener in onPause unregisters it, so
        // only one registration is live at a time.
        registerReceiver(mHomeWatcherReceiver, homeFilter);
    }

    public void exitApp() {
        finish();
        // finish() alone would leave the loop thread running; System.exit(0) ends the whole
        // process.
        System.exit(0);
    }

    public void Volume(int steps)
    {

        int now = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // steps is a number of volume steps, e.g. -1 lowers music volume by one step. FLAG_SHOW_UI
        // shows the system volume bar.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, now + steps, AudioManager.FLAG_SHOW_UI);
    }
    @Override
    protected void onDestroy() {
        Log.e("销毁", "onDestroy");
        // Ends the while loop in OttView.run once its current cycle finishes.
        gameView.threadFlag = false;
        super.onDestroy();
    }

    /**
     * Subclass hook run inside onCreate, after the view exists but before its first scene is
     * loaded.
     */
    protected abstract void initData(Bundle savedInstanceState);

    public OttView getView() {
        return gameView;
    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.i("onResume", "onResume home键监听！");
        // Registered again here because onPause removed it.
        registerReceiver();
        if (gameView != null) {
            // Clears the pause flag so run() resumes stepping frames.
            gameView.gameContinue();

        }

    }

    @Override
    protected void onPause() {
        Log.i("OnKey", "onPause 移除home键监听！");
        stopHomeListener();
        if (gameView != null)
            gameView.gamePause();
        super.onPause();
    }

    private void stopHomeListener() {
        //卸载监听广播
        if (mHomeWatcherReceiver != null) {
            try {
                // unregisterReceiver throws if the receiver is not registered; the exception is
                // only printed so onPause still completes.
                unregisterReceiver(mHomeWatcherReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * HOME键广播接收器
     *
     * @category 用于监听Home键动作。<br>
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            Log.i(MyAPP, "intentAction =" + intentAction);
            if (TextUtils.equals(intentAction, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                Log.i(MyAPP, "reason =" + reason);
                // Only the home-key reason finishes the activity; any other reason in the
                // broadcast is ignored.
                if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
                    finish();
                    return;
                }

            }
        }
    }


}
