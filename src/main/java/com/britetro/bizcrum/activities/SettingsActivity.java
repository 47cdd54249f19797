/*
 * Shows the settings screen and routes taps on its eight text rows to separate actions: opening
 * the about, terms and profile screens, sharing a store link, rating the app in a store, and
 * showing a tutorial prompt. onCreate must bind and register every row before any tap arrives;
 * onClick then switches on the tapped view id and calls the matching public handler that takes a
 * View. Edit-profile and change-password first check hasUserLoggedIn and send guests to
 * AuthHostActivity instead. Creating the screen also logs a page_view analytics event.
 */
package com.britetro.bizcrum.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.analytics.GTMUtils;
import com.britetro.bizcrum.api.models.SKUser;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SettingsActivity.class.getSimpleName();

    private TextView shareAppTV;
    private TextView aboutUsTV;
    private TextView editProfileIV;
    private TextView termsTV;
    private TextView rateUsTV;
    private TextView viewTutorialTV;
    private TextView changePasswordTV;
    private TextView turorialTV;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Settings");

        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each lookup expects the id to exist in activity_settings; a missing id gives null and
        // the setOnClickListener call below would throw.
        shareAppTV = (TextView) findViewById(R.id.shareAppTV);
        aboutUsTV = (TextView) findViewById(R.id.aboutUsTV);
        editProfileIV = (TextView) findViewById(R.id.editProfileIV);
        termsTV = (TextView) findViewById(R.id.termsTV);
        rateUsTV = (TextView) findViewById(R.id.rateUsTV);
        viewTutorialTV = (TextView) findViewById(R.id.viewTutorialTV);
        changePasswordTV = (TextView) findViewById(R.id.changePasswordTV);
        turorialTV = (TextView) findViewById(R.id.turorialTV);

        // Every row shares this activity as its listener, so a row reacts only if onClick has a
        // case for its id.
        shareAppTV.setOnClickListener(this);
        aboutUsTV.setOnClickListener(this);
        editProfileIV.setOnClickListener(this);
        termsTV.setOnClickListener(this);
        rateUsTV.setOnClickListener(this);
        viewTutorialTV.setOnClickListener(this);
        changePasswordTV.setOnClickListener(this);
        turorialTV.setOnClickListener(this);

        // Sent on each onCreate, so a recreated activity logs another page_view.
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Settings");
        bundle.putString("event_category", "Settings");
        GTMUtils.sendGTMEvent(SettingsActivity.this, "page_view", bundle, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Respond to the action bar's Up/Home button
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public void viewTutorial(View view) {
        confirmsViewTutorial();
    }

    public void tutorial(View view) {
    }

    private void confirmsViewTutorial() {

        // Builds a titleless dialog from custom_dialog_layout; because it is not cancelable, Back
        // presses and outside taps don't close it, so it ends only through button1 or button2, and
        // both of them dismiss it.
        final Dialog dialog = new Dialog(SettingsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView message = (TextView) dialog.findViewById(R.id.message);
        Button button1 = (Button) dialog.findViewById(R.id.button1);
        Button button2 = (Button) dialog.findViewById(R.id.button2);
        message.setText("Do you wish to go through the Tutorial again ?");
        // In this layout button2 carries the Yes answer and button1 the No.
        button2.setText("Yes");
        button1.setText("No");
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    public void rateUs(View view) {
        final String appPackageName = getPackageName();

        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Falls back to the web store page when no market app is installed
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Uri marketLink = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            Intent linkIntent = new Intent(Intent.ACTION_VIEW, marketLink);
            linkIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(linkIntent);
            e.printStackTrace();
        }
    }

    public void shareApp(View view) {
        // An implicit ACTION_SEND with type text/plain, so the system lets the user pick the
        // receiving app.
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, getSharingText());
        share.setType("text/plain");
        startActivity(share);
    }

    private String getSharingText() {
        String shareLink = "https://play.google.com/store/apps/details?id=" + getPackageName();

        return getResources().getString(R.string.share_description) + " " + shareLink;
    }

    public void terms(View view) {
        openTerms();
    }

    private void openTerms() {
        // Passes the page address under WEB_URL and the localized title under SCREEN_TITLE.
        Intent intent = new Intent(SettingsActivity.this, WebViewActivity.class);
        intent.putExtra("WEB_URL", "https://www.company.example/terms-and-conditions/");
        intent.putExtra("SCREEN_TITLE", getResources().getString(R.string.terms_n_conditions));
        startActivity(intent);
    }

    public void editProfile(View view) {
        // Logged-in users go straight to editing; anyone else is sent to sign in first.
        if (hasUserLoggedIn()) {
            startActivity(new Intent(SettingsActivity.this, EditProfileActivity.class));
        } else {
            // Guests go to AuthHostActivity with tab index 1 and a navigation path naming
            // this entry point.
            Intent intent = new Intent(this, AuthHostActivity.class);
            intent.putExtra("defaultTabIndex", 1);
            intent.putExtra("navigation", "home/buy/side drawer/settings/edit-profile/");
            startActivity(intent);
        }
    }

    public void changePassword(View view) {
        // Uses the same check and guest route as editProfile; only the navigation path differs.
        if (hasUserLoggedIn()) {
            startActivity(new Intent(SettingsActivity.this, ChangePasswordActivity.class));
        } else {
            Intent intent = new Intent(this, AuthHostActivity.class);
            intent.putExtra("defaultTabIndex", 1);
            intent.putExtra("navigation", "home/buy/side drawer/settings/change password/");
            startActivity(intent);
        }
    }

    public void aboutUs(View view) {
        startActivity(new Intent(SettingsActivity.this, AboutUsActivity.class));
    }

    /**
     * True only when a current user exists, has a valid login session and is marked logged in; a
     * null user short-circuits to false before either call.
     */
    private boolean hasUserLoggedIn() {
        SKUser user = SKUser.getCurrentUser();
        return (user != null && user.isValidLoginSession() && user.isLogin());
    }

    @Override
    public BaseActivity getActivity() {
        return SettingsActivity.this;
    }

    @Override
    public void onClick(View v) {
        // Maps each registered row id to its handler; ids not listed fall to default and are
        // ignored.
        switch (v.getId()) {
            case R.id.aboutUsTV:
                aboutUs(v);
                break;
            case R.id.shareAppTV:
                shareApp(v);
                break;
            case R.id.editProfileIV:
                editProfile(v);
                break;
            case R.id.turorialTV:
                tutorial(v);
                break;
            case R.id.rateUsTV:
                rateUs(v);
                break;
            case R.id.viewTutorialTV:
                viewTutorial(v);
                break;
            case R.id.changePasswordTV:
                changePassword(v);
                break;
            case R.id.termsTV:
                terms(v);
                break;
            default:
                break;
        }
    }
}
