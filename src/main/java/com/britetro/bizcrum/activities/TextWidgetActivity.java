/*
 * Displays the activity_text_widget layout and adds no behavior beyond what AppCompatActivity
 * already provides.
 */
package com.britetro.bizcrum.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.britetro.bizcrum.R;

public class TextWidgetActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_widget);
    }
}
