/*
 * A bottom sheet fragment that shows a list of orders awaiting a rating in a ViewPager, with a dot
 * indicator and an "n of m" footer. newInstance puts the list in the fragment arguments and
 * onCreate reads it back. The host activity, or else the parent fragment, must implement
 * RatingBottomSheetListener, or onAttach throws. Tapping an order closes the sheet and reports the
 * list with that order moved to the front. Skipping closes it and reports the list in its original
 * order, and the footer is refreshed each time paging comes to rest.
 */
package com.britetro.bizcrum.customwidgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.GetRatingActivityNew2;
import com.britetro.bizcrum.adapters.others.OrderRatingViewPagerAdapter;
import com.britetro.bizcrum.models.userRating.bottomSheetRating.Order;
import com.britetro.bizcrum.pagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class RatingBottomSheetDialog extends BottomSheetDialogFragment implements ViewPager.OnPageChangeListener, OrderRatingViewPagerAdapter.Callback, View.OnClickListener {

    private static final String TAG = "RatingBottomSheetDialog";
    /**
     * Bundle key under which the order list is stored in the arguments.
     */
    private static final String PARAM_KEY1 = "PARAM_ORDER_RATING_LIST";

    private ViewPager viewPager;
    private CirclePageIndicator circlePageIndicator;
    private TextView footerTV;
    private RatingBottomSheetListener mListener;
    private Context mContext;

    private List<Order> orderRatingList;

    public interface RatingBottomSheetListener {
        void onSelectRating(ArrayList<Order> ratingPendingOrderList);
        void onSkipRating(ArrayList<Order> ratingPendingOrderList);
    }

    /**
     * The list goes through the arguments Bundle, so it is restored if the system recreates the
     * fragment.
     */
    public static RatingBottomSheetDialog newInstance(ArrayList<Order> orderRatingList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(PARAM_KEY1, orderRatingList);
        RatingBottomSheetDialog frag = new RatingBottomSheetDialog();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
        // The activity is checked before the parent fragment; if neither implements the listener,
        // attaching fails with a RuntimeException.
        if (context instanceof RatingBottomSheetListener) {
            mListener = (RatingBottomSheetListener) context;
        } else if (getParentFragment() instanceof RatingBottomSheetListener) {
            mListener = (RatingBottomSheetListener) getParentFragment();
        } else {
            throw new RuntimeException(context.toString() + " must implement RatingBottomSheetListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        // Back and outside taps cannot close the sheet, so only skip or choosing an order closes
        // it.
        setCancelable(false);

        Bundle args = getArguments();
        if (args != null) {
            // orderRatingList stays null when no arguments were set.
            orderRatingList = args.getParcelableArrayList(PARAM_KEY1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_rating_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(R.id.pager);
        RelativeLayout viewPagerLayout = view.findViewById(R.id.viewpagerLayout);
        circlePageIndicator = view.findViewById(R.id.circlePageIndicator);
        footerTV = view.findViewById(R.id.footerTV);

        OrderRatingViewPagerAdapter adapter = new OrderRatingViewPagerAdapter(getActivity());
        adapter.addAll(orderRatingList, true, false);
        adapter.setCallback(this);
        viewPager.setAdapter(adapter);
        circlePageIndicator.setViewPager(viewPager);

        // With zero or one order there is nothing to page through, so the indicator and the footer
        // are hidden.
        if (orderRatingList == null || orderRatingList.size() <= 1) {
            circlePageIndicator.setVisibility(View.GONE);
            footerTV.setVisibility(View.GONE);
        } else {
            circlePageIndicator.setVisibility(View.VISIBLE);
            footerTV.setVisibility(View.VISIBLE);
            // Clears the text and then fills it in for the first page.
            footerTV.setText(null);
            updateFooterText();
        }

        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is copied into an ArrayList because putParcelableArrayListExtra takes
                // that type.
                ArrayList<Order> list = new ArrayList<>();
                list.addAll(orderRatingList);
                Intent intent = new Intent(getActivity(), GetRatingActivityNew2.class);
                intent.putParcelableArrayListExtra("basicOrderRatingList", list);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.skipTV).setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    private void updateFooterText() {
        // For example, page index 1 of three orders gives the showing text, "2", the of text, "3"
        // and the orders text; an index outside the list leaves the footer unchanged.
        int currentItem = viewPager.getCurrentItem();
        if (orderRatingList != null && currentItem >= 0 && currentItem < orderRatingList.size()) {
            footerTV.setText(getString(R.string.rating_bottom_sheet_showing) + (currentItem + 1) + getString(R.string.rating_bottom_sheet_of) + orderRatingList.size() + getString(R.string.rating_bottom_sheet_orders));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (viewPager != null) {
            // Refreshing only when idle avoids updating the footer partway through a swipe.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                Log.d(TAG, "page state is idle " + viewPager.getCurrentItem());
                updateFooterText();
            }
        }
    }

    @Override
    public void onOrderRatingItemClick(int position) {
        // The sheet closes first, so it is gone even when the list is missing and only a toast is
        // shown.
        closeSelf();
        if (orderRatingList == null) {
            Toast.makeText(getActivity(), "Unable to save rating", Toast.LENGTH_SHORT).show();
            return;
        }

        // Move the selected order to the first position in the list
        if (mListener != null) {
            // For example [A, B, C] with position 2 gives [C, A, B]. The check compares
            // references, so any other entries that are the same object as the chosen one are
            // dropped.
            ArrayList<Order> result = new ArrayList<>();

            Order orderToCheck = orderRatingList.get(position);

            result.add(orderToCheck);

            for(int i = 0; i < orderRatingList.size(); i++) {
                Order order = orderRatingList.get(i);

                if(order != orderToCheck)
                    result.add(order);
            }

            mListener.onSelectRating(result);
        }
    }

    @Override
    public void onClick(View view) {
        // The skip view is this listener's only registered click source, so any click here means
        // skip.
        closeSelf();
        if (mListener != null) {
            // The cast works because getParcelableArrayList returns an ArrayList; the list is
            // passed on in its original order, or as null if no arguments were set.
            mListener.onSkipRating((ArrayList<Order>) orderRatingList);
        }
    }

    private void closeSelf() {
        dismiss();
    }
}
