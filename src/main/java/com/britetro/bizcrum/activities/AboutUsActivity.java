/*
 * Shows the About Us screen: installs the layout's toolbar as the action bar with an Up arrow,
 * looks up four social icon views and attaches click listeners to them, and reports a page_view
 * analytics event each time the screen is created. The Up arrow is handled in
 * onOptionsItemSelected by running the normal back behaviour.
 */
package com.britetro.bizcrum.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.analytics.GTMUtils;

public class AboutUsActivity extends AppCompatActivity {

    private void navigateTo(String path) {
        try {
            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
            startActivity(browse);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("About Us");
        // getSupportActionBar returns the toolbar installed just above; turning on home-as-up
        // shows the arrow whose clicks arrive as android.R.id.home.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        View fb = findViewById(R.id.fbIV);
        View twitter = findViewById(R.id.twitterIV);
        View linkedIn = findViewById(R.id.linkedInIV);
        View insta = findViewById(R.id.instaIV);
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        linkedIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Both the screen name and the event category carry the same screen title.
        Bundle params = new Bundle();
        params.putString("screen_name", "About Us");
        params.putString("event_category", "About Us");

        GTMUtils.sendGTMEvent(this, "page_view", params, true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is treated as Back, so this screen is simply closed rather than a parent being
        // relaunched; every other item falls through to the default handling.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
