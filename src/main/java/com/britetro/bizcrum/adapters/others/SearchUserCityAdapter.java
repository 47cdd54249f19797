/*
 * Backs a list of city suggestions that starts as a copy of the full city list and is narrowed by
 * prefix search. filter rebuilds the shown rows from the untouched original list, so repeated
 * searches never lose entries, and then asks the attached view to redraw. getView draws each shown
 * entry as its city plus its state in parentheses.
 */
package com.britetro.bizcrum.adapters.others;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.api.models.DeviceCityResponse;

import java.util.ArrayList;
import java.util.Locale;

public class SearchUserCityAdapter extends BaseAdapter {
    public class ViewHolder {
        public TextView cityNameView;
        public TextView stateView;
    }

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<DeviceCityResponse.Payload> displayDatalist;
    private ArrayList<DeviceCityResponse.Payload> originalDataList;

    public SearchUserCityAdapter(Context context, ArrayList<DeviceCityResponse.Payload> originalDataList) {
        this.context = context;
        this.originalDataList = originalDataList;
        this.inflater = LayoutInflater.from(context);
        this.displayDatalist = new ArrayList<>();
        // Copied rather than shared, so clearing the shown rows in filter leaves the full list
        // intact.
        this.displayDatalist.addAll(originalDataList);
    }

    /**
     * Matching is a case-insensitive prefix test on the city alone, in the default locale: "del"
     * matches "Delhi" but not "New Delhi".
     */
    public void filter(String searchData) {
        String lowerSearchData = searchData.toLowerCase(Locale.getDefault());
        displayDatalist.clear();
        // An empty query leaves the list empty
        if (lowerSearchData.length() != 0) {
            for (DeviceCityResponse.Payload payload : originalDataList) {
                // Only the query is trimmed, and only after the length check, so a query of two
                // spaces passes the check, trims to "" and matches every city.
                if (payload.getCity().toLowerCase(Locale.getDefault()).startsWith(lowerSearchData.trim())) {
                    displayDatalist.add(payload);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return displayDatalist.size();
    }

    @Override
    public Object getItem(int position) {
        return displayDatalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its holder in its tag, so the lookups run once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.search_user_city_single_item, null);
            holder.cityNameView = convertView.findViewById(R.id.cityNameTV);
            holder.stateView = convertView.findViewById(R.id.stateTV);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.cityNameView.setText(displayDatalist.get(position).getCity());
        holder.stateView.setText("("+displayDatalist.get(position).getState()+")");

        return convertView;
    }

}
