package com.design.graph.Acts;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.design.graph.R;

/**
 * Special thanks; up leads back to AboutActivity, its parent in the manifest.
 */
public class TransActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
