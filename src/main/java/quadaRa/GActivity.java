/*
 * Base activity for the game engine: onCreate builds the shared root layout, sets window and heap
 * options, records the screen and design sizes in GUtil, then asks the subclass for its GCanvas
 * and shows that canvas's view. The first constructed instance is kept in a static field, so
 * static helpers such as getInstance, getContextInstance, showMessage and showExitDialogCommand
 * can be called from other classes once an activity exists. Pause state is shared through GUtil:
 * onPause and the exit dialog set it, onResume and closing the dialog clear it, and GView skips
 * drawing while it is set. initLayout must run before startApp, because the GCanvas constructor
 * adds its view to mainLayout.
 */
package quadaRa;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import dalvik.system.VMRuntime;

import java.util.List;

/** 安卓游戏引擎主窗口，控制屏幕设置，显示以及游戏初始化等。 */
public abstract class GActivity extends Activity {

    /**
     * Application context cached on the first call to getContextInstance; that call needs
     * gActivity to be set already, or it throws a NullPointerException.
     */
    private static Context context;
    /**
     * Only the first instance is stored and later instances leave it unchanged, so getInstance
     * returns the first activity constructed in this process.
     */
    private static GActivity gActivity;

    /**
     * Root view shared with GCanvas, which adds its GView here; it is created in initLayout during
     * onCreate.
     */
    public static RelativeLayout mainLayout;

    /**
     * Passed to VMRuntime in setActivityHeap, together with MIN_HEAP_SIZE of 20 MiB.
     */
    private final float TARGET_HEAP_UTILIZATION = 0.75f;

    // 每个 application 最小处理空间
    private final long MIN_HEAP_SIZE = 20 * 1024 * 1024;

    protected GActivity() {
        if (gActivity == null) {
            gActivity = this;
        }
    }

    /** 获取全局 context */
    public static Context getContextInstance() {
        if (context == null) {
            context = gActivity.getApplicationContext();
        }
        return context;
    }

    /** 获取 GActivity 单例 */
    public static GActivity getInstance() {
        return gActivity;
    }

    /** 初始化机型 */
    private void initDevice() {
        // Runs from onCreate before setContentView, which requestWindowFeature inside
        // setFullScreen needs in order to be accepted.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 调整声音控制为媒体
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setFullScreen(); // 全屏设置
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        GUtil.DeviceW = dm.widthPixels;
        GUtil.DeviceH = dm.heightPixels;

        // 横向为机型宽屏标准
        if (GUtil.DeviceW < GUtil.DeviceH) {
            float temp = GUtil.DeviceW;
            GUtil.DeviceW = GUtil.DeviceH;
            GUtil.DeviceH = temp;
        }

        GUtil.DeviceRect = new Rect(0, 0, (int) GUtil.DeviceW,
                (int) GUtil.DeviceH);

        // Falls back to 800x480 when the subclass returns null or fewer than two values; values
        // after the second are ignored.
        int[] devlopSize = setDevelopSize();
        if (devlopSize != null && devlopSize.length >= 2) {
            GUtil.DevelopW = devlopSize[0];
            GUtil.DevelopH = devlopSize[1];
        } else {
            GUtil.DevelopW = 800;
            GUtil.DevelopH = 480;
        }

    }

    /** 初始化主屏幕 */
    private void initLayout() {
        mainLayout = new RelativeLayout(this);
        mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 检查后台杀死进程 */
    private void killBackgroundProcess() {
        ActivityManager activityManger = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcessList = activityManger
                .getRunningAppProcesses();
        int myPid = android.os.Process.myPid();

        // Skips its own pid and any process whose importance value is at or below
        // IMPORTANCE_SERVICE.
        for (RunningAppProcessInfo appProcessInfo : appProcessList) {
            if (appProcessInfo.pid != myPid
                    && appProcessInfo.importance > RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                android.os.Process.killProcess(appProcessInfo.pid);
            }

        }
    }

    /** 设置开发堆大小 */
    private void setActivityHeap() {
        VMRuntime.getRuntime().setMinimumHeapSize(MIN_HEAP_SIZE);
        VMRuntime.getRuntime().setTargetHeapUtilization(
                TARGET_HEAP_UTILIZATION);
    }

    /** 设置充满全屏 */
    private void setFullScreen() {
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * This must run on the UI thread; showExitDialogCommand posts it there. The game stays paused
     * until the user answers, presses back or taps outside the dialog.
     */
    private static void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getInstance());
        builder.setMessage("确认退出？");

        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    getInstance().onDestroy();
                }

            }

        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                GUtil.setGamePause(false);
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                GUtil.setGamePause(false);
            }
        });
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                    KeyEvent event) {
                // Only the first back-key down event is consumed; repeats and other keys return
                // false, so the dialog handles them itself.
                boolean isDealKey = false;
                // 检查按键为back 排除长按，单击事件
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
                    // 关闭对话框
                    dialog.dismiss();
                    isDealKey = true;
                    GUtil.setGamePause(false);
                }
                return isDealKey;
            }

        });

        // Set here as well as in showExitDialogCommand, so the game stays paused while the dialog
        // is on screen.
        GUtil.setGamePause(true);
        alertDialog.show();
    }

    public static void showExitDialogCommand() {
        // Pauses at once on the calling thread, so GView stops drawing before the UI thread gets
        // to build the dialog.
        GUtil.setGamePause(true);
        getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showExitDialog();
            }

        });

    }

    /**
     * Can be called from any thread because the toast is posted to the UI thread; getInstance must
     * already be non-null.
     */
    public static void showMessage(final String message) {
        getInstance().runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getInstance(), message, Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    public void onConfigurationChanged(Configuration Config) {
        super.onConfigurationChanged(Config);
    }

    /**
     * Returns {width, height} of the resolution the game draws in; see initDevice for the
     * fallback.
     */
    public abstract int[] setDevelopSize();

    /**
     * Called once from onCreate after the screen sizes are set; the GView that the canvas builds
     * reads those GUtil sizes in its constructor.
     */
    public abstract GCanvas startApp();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDevice must come before startApp so that GView sees the real device and design
        // sizes, and before setContentView so the no-title window feature is accepted.
        initLayout();
        killBackgroundProcess();
        setActivityHeap();
        initDevice();
        setContentView(startApp().getView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the quit flag for code that polls GUtil.isGameQuit.
        GUtil.setGameQuit();
        getInstance().finish();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onLowMemory() {
        killBackgroundProcess();
        super.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing makes GView.updateView skip drawing while the activity is not in front; onResume
        // clears the flag again.
        GUtil.setGamePause(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GUtil.setGamePause(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
