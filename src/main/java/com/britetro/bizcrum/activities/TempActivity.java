/*
 * Shows a fixed demo timeline of nine order-tracking steps in a vertical RecyclerView, built from
 * hard-coded labels and dates and bound through TrackOrderAdapter.
 */
package com.britetro.bizcrum.activities;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.orders.TrackOrderAdapter;
import com.britetro.bizcrum.api.models.TrackOrderItem;

import java.util.ArrayList;
import java.util.List;

public class TempActivity extends AppCompatActivity {
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        ArrayList<TrackOrderItem> itemList = new ArrayList<>();

        // Each item takes a label, a date string, a null third value and two flags; the first
        // eight set the first flag, and only "Re-attempting Delivery" also sets the second.
        itemList.add(new TrackOrderItem("Order Placed", "24 OCT 2018", null, true, false));
        itemList.add(new TrackOrderItem("Account Verified", "24 OCT 2018", null, true, false));
        itemList.add(new TrackOrderItem("Seller Confirmed", "24 OCT 2018", null, true, false));
        itemList.add(new TrackOrderItem("In Process", "24 OCT 2018", null, true, false));
        itemList.add(new TrackOrderItem("Dispatched", "24 OCT 2018", null, true, false));
        itemList.add(new TrackOrderItem("Arrived In City", "24 OCT 2018", null, true, false));
        itemList.add(new TrackOrderItem("Out For Delivery", "24 OCT 2018", null, true, false));
        itemList.add(new TrackOrderItem("Re-attempting Delivery", "24 OCT 2018", null, true, true));
        // The final step has no date and both flags false.
        itemList.add(new TrackOrderItem("Delivered", null, null, false, false));

        TrackOrderAdapter adapter = new TrackOrderAdapter(this, itemList);
        // The linear layout manager stacks the steps top to bottom in list order.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }
}
