package com.design.graph.Frag;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.design.graph.R;

/**
 * The app's intro; up leads back to AboutActivity, its parent in the manifest.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
