/*
 * Renders and drives scenes supplied by the hosting IActivity. initView measures the screen, loads
 * the default scene and starts run() on a new thread. LoadScene only queues the next scene; the
 * loop thread then swaps it in through loadToView, which exits the old scene, disposes images and
 * graphics, and runs the new scene's setup calls in order. Keys, touches, Update and painting go
 * to a showing OttPopping popup or else to the current scene, and only while loadMode is Finish.
 */
package frame.ott.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import frame.ott.dao.IActivity;
import frame.ott.dao.IOttScene;
import frame.ott.dao.IPopping;
import frame.ott.dao.ITouch;
import frame.ott.game.core.Color;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;
import frame.ott.game.core.Time;
import frame.ott.game.core.geom.RectBox;
import frame.ott.game.utils.GraphicsUtils;

/**
 * Draws every frame into one off-screen buffer of MAX_SCREEN_WIDTH x MAX_SCREEN_HEIGHT and
 * stretches it to the display. run() is the game loop on its own thread: it loads scenes itself
 * but posts Update and redraws to the UI thread. Loading, Update, drawing and input hold the view's
 * lock, so a scene is never left while the UI thread still uses it.
 */
public class OttView extends View implements Runnable {
    /**
     * Updated and painted after the scene on every frame, even while a scene is still loading.
     */
    Message message;
    /**
     * Turns MotionEvents into key values; while null, onTouchEvent consumes nothing and no touch
     * overlay is drawn.
     */
    private ITouch touch;

    private enum LoadMode {
        Start,
        SceneLoading,
        Finish,
    }

    public boolean isReLoad = false;
    /**
     * volatile because onDestroy clears it on the UI thread while run() polls it on the loop
     * thread.
     */
    volatile boolean threadFlag;
    /**
     * While true, run() only sleeps 10 ms per pass: no Update, no redraws and no scene loading.
     */
    private boolean pause;
    /**
     * Set by the loop thread when a cycle overran its frame budget; the posted Update then skips
     * its own invalidate().
     */
    private boolean bSkip;
    /**
     * Static, so the off-screen buffer is created once, on the first onDraw, and reused by every
     * OttView built later.
     */
    private static Graphics g;
    /**
     * Created on the thread that builds the view, the UI thread in onCreate, so Runnables posted
     * from run() execute there.
     */
    private Handler handler = new Handler();

    private int width,
            height,
            maxWidth,
            maxHeight;
    /**
     * srcRect covers the whole buffer and destRect the whole display, so drawing stretches the
     * buffer to fill the screen even when aspect ratios differ.
     */
    private Rect srcRect, destRect;

    private static OttView instance;
    private IActivity activity;

    /**
     * current is the scene in use; loadView holds the scene queued by LoadScene until the loop
     * thread loads it.
     */
    private IOttScene current, loadView;
    /**
     * Start means a scene is queued, SceneLoading means loadToView is running, Finish means
     * current may take input, updates and paints.
     */
    private LoadMode loadMode;

    private OttView(Context context) {
        super(context);
    }

    /**
     * Each call builds a new view and replaces the static instance. OttSystem.screenActivity must
     * already be set because it is the context.
     */
    static OttView Instance(OttActivity.Mode mode, boolean fullScreen, boolean landscape) {
        instance = new OttView(OttSystem.screenActivity);
        instance.initView(mode, fullScreen, landscape);
        return instance;
    }

    /**
     * Unlike the other overload, this one does not call initView; OttActivity.onCreate calls it
     * later, after initData.
     */
    static OttView Instance() {
        instance = new OttView(OttSystem.screenActivity);
        return instance;
    }

    /**
     * The loop thread starts only once per view, guarded by threadFlag, and ends when the activity
     * is destroyed.
     */
    void initView() {
        setLandscape();
        activity = OttSystem.screenActivity;
        // This first load runs synchronously on the calling thread, so the default scene is ready
        // before the loop thread starts.
        loadToView(activity.getView(activity.getDefaultId()));
        // Needed for the view to receive key events.
        setFocusable(true);
        if (threadFlag == false) {
            threadFlag = true;
            new Thread(this).start();
        }
    }

    private void initView(OttActivity.Mode mode, boolean fullScreen, boolean landscape) {
        setLandscape();
        activity = OttSystem.screenActivity;
        loadToView(activity.getView(activity.getDefaultId()));
        if (threadFlag == false) {
            threadFlag = true;
            new Thread(this).start();
        }
    }

    public void setTouch(ITouch touch) {
        this.touch = touch;
    }

    private void loadToView(IOttScene newScene) {

        // Update, onDraw and the key handlers all require Finish, so they leave the scene alone
        // while it is being swapped.
        loadMode = LoadMode.SceneLoading;
        // Cleared so a queued scene is consumed only once.
        loadView = null;
        if (newScene != null) {
            Log.v("LoadTo", newScene.getClass().getName());
            if (current != null) {
                // The old scene gets Exit before images and GraphicsUtils are disposed; the new
                // scene then loads what it needs itself.
                current.Exit();
                Image.disposeAll();
                GraphicsUtils.destroy();
            } else

                Log.v("LoadTo", "初始界面" + newScene.getClass().getName());
            current = newScene;
            // Each newly loaded scene gets Awake, Start, LoadLocal, one gameObjectUpdate and End,
            // all before its first paint.
            current.Awake();
            current.Start();
            current.LoadLocal();
            current.gameObjectUpdate();
            current.End();
        } else {
            Log.e("LoadTo", "load CanvasView is null!");
        }
        // Set even when newScene is null, in which case the previous current stays in place.
        loadMode = LoadMode.Finish;
    }

    public void LoadScene(IOttScene newScene) {
        // Only records the request, so it can be called from any thread. It takes effect on the
        // loop thread's next unpaused cycle, and a second call before then replaces the first.
        loadMode = LoadMode.Start;
        loadView = newScene;
    }

    public void LoadScene(int sceneId) {
        LoadScene(activity.getView(sceneId));
    }

    /**
     * Input is dropped unless loadMode is Finish, and a showing popup takes keys in place of the
     * scene. The method is synchronized so it cannot interleave with a scene swap or a draw.
     */
    synchronized void KeyDown(int keyValue) {
        switch (loadMode) {
            case Finish:
                OttPopping ottPopping = OttPopping.Instance();
                if (ottPopping.IsPopping())
                    ottPopping.KeyDown(keyValue);
                else
                    current.KeyDown(keyValue);
                break;
        }
    }

    /**
     * Receives the values for touch ACTION_MOVE from onTouchEvent and routes them the same way as
     * KeyDown.
     */
    synchronized void Key(int keyValue) {
        switch (loadMode) {
            case Finish:
                OttPopping ottPopping = OttPopping.Instance();
                if (ottPopping.IsPopping())
                    ottPopping.Key(keyValue);
                else
                    current.Key(keyValue);
                break;
        }
    }

    synchronized void KeyUp(int keyValue) {
        switch (loadMode) {
            case Finish:
                OttPopping ottPopping = OttPopping.Instance();
                if (ottPopping.IsPopping())
                    ottPopping.KeyUp(keyValue);
                else
                    current.KeyUp(keyValue);
                break;
        }
    }


    /**
     * Runs on the UI thread through the Runnable that run() posts. A showing popup updates
     * alongside the scene, but the scene's objects advance only while isUpdate is true, which
     * addPopping clears.
     */
    protected synchronized void Update() {
        if (loadMode == LoadMode.Finish) {
            OttPopping ottPopping = OttPopping.Instance();
            if (ottPopping.IsPopping())
                ottPopping.Update();
            if (current.isUpdate())
                current.gameObjectUpdate();
        }

        if (message != null)
            message.Update();
        if (touch != null)
            touch.Update();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (g == null) {
            // Created at the fixed logical size, not the display size; setLandscape maps one onto
            // the other.
            Image buffImg = Image.createImage(OttSystem.MAX_SCREEN_WIDTH, OttSystem.MAX_SCREEN_HEIGHT, Bitmap.Config.ARGB_8888, false);
            g = buffImg.getGraphics();
        }

        // While a scene loads, the buffer keeps the last frame's pixels and only the overlays
        // below are drawn over them.
        if (loadMode == LoadMode.Finish) {

            if (current.isActive())
                current.gameObjectPaint(g);
            OttPopping ottPopping = OttPopping.Instance();
            if (ottPopping.IsPopping())
                ottPopping.paint(g);

        }
        if (message != null)
            message.paint(g);
        if (touch != null)
            touch.paint(g);

        // Time.FPS is counted in run(), so this shows loop cycles per second, not draws.
        if (OttSystem.ShowFPS) {
            g.setColor(0, 0, 0, 100);
            g.fillRect(0, 0, 140, 40);
            g.setFont(20);
            g.setColor(Color.white);
            g.drawString("FPS:" + Time.FPS, 10, 10, 20);
        }

        if (g != null && g.getBitmap() != null)
            canvas.drawBitmap(g.getBitmap(), srcRect, destRect, null);
    }

    public boolean isPause() {
        return pause;
    }

    public void gamePause() {
        this.pause = true;
    }

    public void gameContinue() {
        this.pause = false;
    }

    @Override
    public void run() {

        // lastCPSTime starts at 0, so the first cycle already passes the 1000 ms test, publishes
        // FPS 0 and opens the first one-second window.
        int cyclesThisSecond = 0;
        long lastCPSTime = 0;
        this.bSkip = false;
        Log.i("游戏", "游戏开始");

        long cycleStartTime = System.currentTimeMillis();
        long cycleTimes;
        Time.startTime = cycleStartTime;
        long sleepTime;
        float multi;
        while (threadFlag) {
            try {

                if (!isPause()) {
                    cycleStartTime = System.currentTimeMillis();
                    Time.time = cycleStartTime;
                    if (loadMode == LoadMode.Finish) {
                        // postInvalidate and the posted Runnable both schedule redraws on the UI
                        // thread; the Runnable's invalidate is dropped for overrun cycles.
                        this.postInvalidate();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Update();
                                if (!bSkip) {
                                    invalidate();
                                }
                            }
                        });
                    }
                    // The swap holds the view's lock, so the UI thread's Update, onDraw or key
                    // handlers cannot run in the middle of it.
                    synchronized (this) {
                        if (loadMode == LoadMode.Start) {
                            loadToView(loadView);
                        }
                    }

                    cycleTimes = System.currentTimeMillis() - cycleStartTime;
                    multi = 1 / Time.timeScale;
                    // The frame budget is fixedTime scaled by 1/timeScale, and the sleep fills it.
                    // With fixedTime 20 and timeScale 0.5, multi is 2: a 5 ms cycle sleeps
                    // 40 - 5 = 35 ms, and deltaTime becomes 40. timeScale must not be 0, or multi
                    // is infinite.
                    if (cycleTimes < Time.fixedTime * multi) {
                        this.bSkip = false;
                        try {

                            sleepTime = (long) (Time.fixedTime * multi) - cycleTimes;
                            Thread.sleep(sleepTime);

                            Time.deltaTime = cycleTimes + sleepTime;

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An overrun cycle does not sleep, and deltaTime is just the real cycle
                        // length.
                        this.bSkip = true;
                        Time.deltaTime = cycleTimes;
                    }
                    if (System.currentTimeMillis() - lastCPSTime > 1000) {
                        lastCPSTime = System.currentTimeMillis();
                        Time.FPS = cyclesThisSecond;
                        cyclesThisSecond = 0;
                    } else {
                        cyclesThisSecond++;
                    }
                } else {
                    try {
                        // do things for the game pause...
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                Log.i("AAA", "INIG   " + e);
                e.printStackTrace();
            }

        }
        Log.i("游戏", "游戏结束");
    }

    /**
     * Volume keys change music volume by one step and are consumed, and Home calls the scene's
     * exitApp. Other keys reach KeyDown only on their first down event (repeat 0), translated by
     * KeyValue.IsOnKey; everything else falls through to View.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDown = event.getAction() == KeyEvent.ACTION_DOWN;


        if (keyCode== event.KEYCODE_VOLUME_UP){

            OttSystem.screenActivity.Volume(1);
        }
        else if (keyCode== event.KEYCODE_VOLUME_DOWN){

            OttSystem.screenActivity.Volume(-1);
        }
        else if (keyCode==event.KEYCODE_HOME){

            current.exitApp();
        }else if (isDown && (event.getRepeatCount() == 0)) {
                KeyDown(KeyValue.IsOnKey(keyCode));
                invalidate();
		} else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }


    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Sends KeyDown through the same routing as a normal press, then also lets View handle the
        // event.
        KeyDown(KeyValue.IsOnKey(keyCode));
        invalidate();
        return super.onKeyLongPress(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isUp = event.getAction() == KeyEvent.ACTION_UP;

        // Only a non-repeated ACTION_UP is passed on and consumed; anything else goes to View.
        if (isUp && (event.getRepeatCount() == 0)) {
                KeyUp(KeyValue.IsOnKey(keyCode));
                invalidate();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The ITouch maps each event to a key value, so touches reach scenes through the same KeyDown,
     * Key and KeyUp paths as keys. With no touch set, or for other actions such as ACTION_CANCEL,
     * the method returns false.
     */
    public boolean onTouchEvent(MotionEvent event) {
        boolean isHit = false;
        int action = event.getAction();
        if (touch != null) {
            if (action == MotionEvent.ACTION_DOWN) {
                KeyDown(touch.onTouchEvent(event));
                invalidate();
                isHit = true;
            } else if(action == MotionEvent.ACTION_UP){
                KeyUp(touch.onTouchEvent(event));
                invalidate();
                isHit = true;
            }else if(action == MotionEvent.ACTION_MOVE){
                Key(touch.onTouchEvent(event));
                invalidate();
                isHit = true;
            }
        }
        return isHit;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {

        // Every auto-repeat key event is consumed here, so a held key does not reach onKeyDown
        // again.
        if (event.getRepeatCount() > 0) {

            return true;

        }

        return super.dispatchKeyEvent(event);

    }

    protected void setLandscape() {
        try {
            RectBox d = getScreenDimension();

            this.maxWidth = d.getWidth();
            this.maxHeight = d.getHeight();

            this.width = OttSystem.MAX_SCREEN_WIDTH;
            this.height = OttSystem.MAX_SCREEN_HEIGHT;

            this.srcRect = new Rect(0, 0,
                    OttSystem.MAX_SCREEN_WIDTH,
                    OttSystem.MAX_SCREEN_HEIGHT);
            this.destRect = new Rect(0, 0,
                    maxWidth,
                    maxHeight);

            // For example, with a 1920x1080 display and a 1280x720 buffer, both scales are 1.5 and
            // isScale() returns true.
            OttSystem.scaleWidth = (float) maxWidth / OttSystem.MAX_SCREEN_WIDTH;
            OttSystem.scaleHeight = (float) maxHeight / OttSystem.MAX_SCREEN_HEIGHT;

            // Uses the logical buffer size, not the display size.
            OttSystem.screenRect = new RectBox(0, 0, width, height);
            StringBuffer sbr = new StringBuffer();
            sbr.append("\nWidth:" + width).append(",Height:" + height);
            sbr.append("\nMaxWidth:" + maxWidth).append(",MaxHeight:" + maxHeight);
            sbr.append("\nscaleWidth:" + OttSystem.scaleWidth).append(",scaleHeight:" + OttSystem.scaleHeight);
            sbr.append("\nScale:" + isScale());

            Log.i("Android2DSize", sbr.toString());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isScale() {
        return (OttSystem.scaleWidth != 1f || OttSystem.scaleHeight != 1f);
    }

    public RectBox getScreenDimension() {
        DisplayMetrics dm = new DisplayMetrics();
        OttSystem.screenActivity.getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        return new RectBox((int) dm.xdpi,
                (int) dm.ydpi, dm.widthPixels,
                dm.heightPixels);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void add(GameObject gameObject) {
        // Objects added while a scene is loading are dropped. While a popup shows they go to the
        // popup's scene, and otherwise only to a current scene that is updating.
        if (loadMode == LoadMode.Finish) {
            OttPopping ottPopping = OttPopping.Instance();
            if (ottPopping.IsPopping())
                ottPopping.current.sort(gameObject);
            else {
                if (current.isUpdate())
                    current.sort(gameObject);
            }
        }
    }

    public void addPopping(IPopping popping){
        // Stops the current scene's updates while the popup shows, though onDraw keeps painting
        // the scene; exitPopping restores only this flag.
        current.setIsUpdate(false);
        OttPopping.Instance().AddPopping( popping);
    }
    public void exitPopping(){
        current.setIsUpdate(true);
    }

}
