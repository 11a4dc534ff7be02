package com.androidemu;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lucky2u.gmzh2.R;

import java.io.File;

/**
 * Stand-in for the GBA emulator engine, which is not rebuilt here. It sets the project's emulator
 * layout, shows a plain placeholder for the game screen and inflates the project's emulator menu.
 */
public class EmulatorActivity extends Activity {
    public static String[] DO_WHATS = {"load_rom"};
    public static String[] IDENTITYS = {"gba"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emulator);
        Uri data = getIntent().getData();
        File game = new File(data == null ? "" : data.getPath());
        TextView screen = new TextView(this);
        screen.setText(game.isFile() ? "Game " + game.getPath() + " (" + game.length() + " bytes)"
                : "Game file missing: " + game.getPath());
        ((FrameLayout) findViewById(R.id.emulatorView)).addView(screen);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.emulator, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
