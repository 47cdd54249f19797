/*
 * Lays out a 3-column grid of six 90-pixel cells in a 300 by 1000 list and checks the offsets
 * GridSpacingItemDecoration(3, 30, true) gives two cells. With edges included, the three cells of
 * each row share four 30-pixel gaps, so each cell gets 40 pixels of side space.
 */
package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.adapters.helpers.GridSpacingItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the shared widgets that lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    @Test
    public void gridSpacingSharesGapsAcrossColumnsWithEdges() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        // With 3 columns, child 4 is the middle cell of the second row.
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(90, 90));
                return new RecyclerView.ViewHolder(cell) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the list creates the children that getChildAt returns.
        list.layout(0, 0, 300, 1000);
        GridSpacingItemDecoration spacing = new GridSpacingItemDecoration(3, 30, true);
        Rect first = new Rect();
        spacing.getItemOffsets(first, list.getChildAt(0), list, new RecyclerView.State());
        // The first cell gets 30 on the left and 10 on the right, 40 in all, and a 30 top edge
        // only because it sits in the first row.
        assertEquals(new Rect(30, 30, 10, 30), first);
        Rect middleOfSecondRow = new Rect();
        spacing.getItemOffsets(middleOfSecondRow, list.getChildAt(4), list, new RecyclerView.State());
        // The middle cell splits its 40 as 20 and 20; in the second row it gets no top, only the
        // 30 below.
        assertEquals(new Rect(20, 0, 20, 30), middleOfSecondRow);
    }
}
