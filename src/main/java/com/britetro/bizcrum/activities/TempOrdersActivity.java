/*
 * Shows a bottom sheet that, as it is dragged open, cross-fades two views and slides an image
 * sideways. A one-shot layout listener records the image's start position and target offset after
 * the first layout, and onSlide uses them to place the image for the current slide offset. The
 * verify button expands the sheet, and pausing collapses it.
 */
package com.britetro.bizcrum.activities;

import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.tools.Methods;

public class TempOrdersActivity extends AppCompatActivity {
    LinearLayout bottomSheetLayout;
    BottomSheetBehavior bottomSheetBehavior;
    float imageStartX, targetOffsetX;
    private View verificationDetails,contentContainer,imageView;
    private Button verifyNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_orders);

        bottomSheetLayout = findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);

        // The sheet's height comes from Methods.calcPercentageHeightInPixel with 80 and is written
        // into its layout params before the first layout.
        int height = Methods.calcPercentageHeightInPixel(this, 80);
        ViewGroup.LayoutParams params = bottomSheetLayout.getLayoutParams();
        params.height = height;
        bottomSheetLayout.requestLayout();

        imageView = findViewById(R.id.imageView);
        contentContainer = findViewById(R.id.contentContainer);
        verificationDetails = findViewById(R.id.verificationDetails);

        verifyNow = findViewById(R.id.verifyNow);
        verifyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        bottomSheetLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener at once keeps both values from the first pass; later
                // passes would read getX with the image's translation already added.
                bottomSheetLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int bottomSheetWidth = bottomSheetLayout.getMeasuredWidth();
                int bottomSheetHeight = bottomSheetLayout.getMeasuredHeight();

                // Integer division halves the width first, so a 1080-wide sheet and a 200-wide
                // image give a target of 340.
                targetOffsetX = (bottomSheetWidth / 2) - imageView.getWidth();

                imageStartX = imageView.getX();

            }
        });

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {


            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                animateBottomSheetArrows(slideOffset);
            }
        });
    }

    private void animateBottomSheetArrows(float slideOffset) {
        Log.e(TempOrdersActivity.class.getSimpleName(),"Slide offset:"+slideOffset);
        // The alphas run opposite: at offset 0.25 contentContainer is 0.75 opaque and
        // verificationDetails 0.25.
        contentContainer.setAlpha(1 - slideOffset);
        verificationDetails.setAlpha(slideOffset);
        // Before the first layout both values are 0, so the image does not move.
        float offsetDiff = targetOffsetX - imageStartX;
        float currentX = offsetDiff * slideOffset;
        // The image moves linearly with the slide. With start 40, target 440 and offset 0.5, the
        // translation is 400 × 0.5 = 200, placing the image at 240.
        imageView.setTranslationX(currentX);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Collapsing on pause means the sheet is closed when the screen comes back.
        if (bottomSheetBehavior != null)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
