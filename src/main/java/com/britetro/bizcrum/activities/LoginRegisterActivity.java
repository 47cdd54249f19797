/*
 * Hosts a two-page pager with the sign-in page at index 0 and the sign-up page at index 1, passes
 * the launching intent's "source" extra to both, switches pages by index, and replaces the whole
 * task with the home screen after a successful login.
 */
package com.britetro.bizcrum.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.generic.ViewPagerAdapter;
import com.britetro.bizcrum.fragments.LoginFragment;
import com.britetro.bizcrum.fragments.RegisterFragment;

/**
 * The sign-in and sign-up pages in one pager; each fragment moves to the other through it.
 */
public class LoginRegisterActivity extends BaseActivity implements LoginFragment.LoginListener {
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        viewPager = findViewById(R.id.viewPager);
        String source = getIntent().getStringExtra("source");
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The add order fixes the page indices that the navigate methods rely on; getStringExtra
        // yields null when no "source" extra was sent, and that null reaches both pages.
        adapter.addFragment(LoginFragment.newInstance(source), LoginFragment.TAG);
        adapter.addFragment(RegisterFragment.newInstance(source), RegisterFragment.TAG);
        viewPager.setAdapter(adapter);
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    public void navigateToLoginFragment() {
        viewPager.setCurrentItem(0);
    }

    public void navigateToRegistrationFragment() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onLoginSuccess() {
        Intent intent = new Intent(this, DynamicHomeActivity.class);
        // Clearing the task leaves the home screen as its only activity, so Back cannot return to
        // this sign-in flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
