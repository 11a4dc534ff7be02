/*
 * Launcher screen that makes sure the game file exists before offering the menu. onCreate chooses
 * a storage directory, and if xkfile.gba there is missing or empty it shows a progress dialog and
 * starts GameLoaderThread. MainMessageHandler later calls enterGame or showErrorDialog back on the
 * main thread. enterGame either starts EmulatorActivity and finishes, or reveals the menu whose
 * buttons onClick handles.
 */
package com.lordavel.akekeke;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import co.o.gegz.ChannelManager;
import co.o.gegz.util.StorageUtil;

import com.lucky2u.gmzh2.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

public class MainActivity extends Activity implements View.OnClickListener {
    private Button startButton;
    private Button quitButton;
    private Button wlmjButton;
    private Button txtjButton;
    private RelativeLayout rootLayout;
    /**
     * Set in onCreate to the newest instance and used by showErrorDialog and ExitClickListener.
     */
    public static MainActivity instance = null;

    ProgressDialog progressDialog;
    File gameFile;

    /**
     * A field initialiser, so this handler binds to the thread that constructs the activity, the
     * main thread.
     */
    Handler messageHandler = new MainMessageHandler(this);

    final void showErrorDialog() {
        // Built with instance as context. The positive button finishes the activity, and the
        // negative one only closes the dialog.
        new AlertDialog.Builder(instance).setIcon(getResources().getDrawable(R.drawable.app_icon)).setTitle("正常询问").setMessage("出错啦!!加载有游戏出错，请重进或重新安装游戏，您可能未安装sd卡，或者机身内存不足，或者内存不足。").
                setPositiveButton("确定", new ExitClickListener(this)).
                setNegativeButton("取消", new DismissClickListener(this)).show();
    }

    final void enterGame() {

        // With isSkip the menu is skipped, and this activity finishes right after starting
        // the emulator.
        if (ChannelManager.getInstance(MainActivity.this).config.isSkip) {
            launchEmulator();
            MainActivity.this.finish();
        } else {
            rootLayout.setVisibility(View.VISIBLE);
            if (ChannelManager.getInstance(MainActivity.this).isPaid()) {
                UmengUpdateAgent.update(MainActivity.this);//自动检查更新
            }
        }

    }

    private void launchEmulator() {
        // gameFile is null only when onCreate returned early for lack of a directory; in that case
        // start does nothing.
        if (gameFile != null) {
            Uri uri = Uri.parse(gameFile.getPath());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri, this,
                    EmulatorActivity.class);
            intent.putExtra("do_what", EmulatorActivity.DO_WHATS[0]);
            intent.putExtra("identity", EmulatorActivity.IDENTITYS[0]);
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            launchEmulator();
        } else if (id == R.id.quit) {
            MainActivity.this.finish();
        } else if (id == R.id.wlmj) {
            ChannelManager.getInstance(this).openGuide();
        } else if (id == R.id.txtj) {
            ChannelManager.getInstance(this).openRecommendations();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        startButton = this.findViewById(R.id.start);
        startButton.setOnClickListener(MainActivity.this);

        quitButton = this.findViewById(R.id.quit);
        quitButton.setOnClickListener(MainActivity.this);

        wlmjButton = this.findViewById(R.id.wlmj);
        wlmjButton.setOnClickListener(this);
        txtjButton = this.findViewById(R.id.txtj);
        txtjButton.setOnClickListener(this);

        //增加配置参数刷新方法
        MobclickAgent.updateOnlineConfig(this);
        File sdCardDirectory = StorageUtil.getStorageDir();
        // Falls back to the app's internal files directory. If that is also null, the error dialog
        // shows and setup stops with gameFile still null.
        if (sdCardDirectory == null) {
            sdCardDirectory = this.getFilesDir();
            if (sdCardDirectory == null) {
                showErrorDialog();
                return;
            }

        }
        File dir = new File(sdCardDirectory, this.getString(R.string.app_name));

        if (!dir.exists())
            dir.mkdir();

        gameFile = new File(dir.getPath() + "/xkfile.gba");

        rootLayout = this.findViewById(R.id.relativeLayout1);
        // A zero-length file counts as missing. For example, an existing 0-byte file is deleted
        // and extracted again, while any positive length goes straight to enterGame.
        if (gameFile != null && (!gameFile.exists() || gameFile.length() <= 0)) {
            if (gameFile.exists()) {
                gameFile.delete();
            }
            progressDialog = ProgressDialog.show(this, "请稍后...", "第一次需要加载游戏，稍等片刻...", true, true);
            // The menu stays hidden until enterGame makes it visible after extraction.
            rootLayout.setVisibility(View.GONE);
            Thread srcExtractor = new GameLoaderThread(MainActivity.this);
            srcExtractor.start();
        } else {
            enterGame();
        }

    }

    @Override
    public void onDestroy() {
        // Closes a still-open extraction dialog so it does not outlive the activity's window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is reported as consumed by returning true; Back additionally finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainActivity.this.finish();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {

        super.onStart();
    }


}
