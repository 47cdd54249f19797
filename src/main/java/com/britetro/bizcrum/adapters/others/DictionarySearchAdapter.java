/*
 * Backs a ListView of dictionary search results, keeping the full result set in arraylist and the
 * currently shown subset in dataList. setDataList fills both lists, and filter() rebuilds dataList
 * from arraylist by case-insensitive substring match. getView bolds each occurrence of lastQuery
 * in a row's phrase and renders the result as HTML. lastQuery must be set, by setLastQuery or a
 * non-empty filter call, before any row is drawn, because getView calls methods on it.
 */
package com.britetro.bizcrum.adapters.others;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activeandroid.RecentSearch;
import com.activeandroid.query.Select;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.api.models.SearchItem;
import com.britetro.bizcrum.tools.Methods;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DictionarySearchAdapter extends BaseAdapter {

    private List<SearchItem> dataList;
    private ArrayList<SearchItem> arraylist;
    private LayoutInflater inflater;
    private String lastQuery;
    private Context context;

    public DictionarySearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.dataList = new ArrayList<>();
        this.arraylist = new ArrayList<>();
    }

    private RecentSearch getLastData() {
        // Oldest stored recent search
        RecentSearch recentSearch = new Select()
                .from(RecentSearch.class)
                .orderBy("time ASC")
                .limit(1)
                .executeSingle();
        return recentSearch;
    }

    //Filter the data list with the match text of user
    public void filter(String charText) {
        // The query is lowercased with the default locale and compared with each lowercased
        // phrase. An empty query shows the full set again and keeps the previous lastQuery. For
        // example, "app" keeps both "Apple pie" and "Pineapple" but drops "Banana".
        charText = charText.toLowerCase(Locale.getDefault());
        dataList.clear();
        if (charText.length() == 0) {
            dataList.addAll(arraylist);
        } else {
            lastQuery = charText;
            for (SearchItem casModel : arraylist) {
                if (charText != null && casModel.getPhrase().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataList.add(casModel);
                }
            }
        }
        notifyDataSetChanged();
    }

    //return the size of list
    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    //return the item of selected index
    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // Rows are inflated only when no recycled view is passed in; the holder is stored as the
        // view's tag so later calls skip the findViewById lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.dictionary_single_row, null);
            // Locate the TextViews in the row layout
            holder.phraseView = (TextView) view.findViewById(R.id.rowItemTV);
            holder.foundInView = (TextView) view.findViewById(R.id.findInTV);

            LinearLayout clickLL = view.findViewById(R.id.clickLL);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        SearchItem item = dataList.get(position);

        String phrase = item.getPhrase();
        String capWord = Methods.capitalizeString(lastQuery);

        // The query is matched literally, not as a regular expression
        if (phrase.toLowerCase().startsWith(lastQuery.toLowerCase())) {
            // For a phrase that begins with the query, every case-insensitive match is replaced by
            // the bolded Methods.capitalizeString(lastQuery). The inserted text therefore replaces
            // the phrase's own casing at each match.
            phrase = phrase.replaceAll("(?i)" + Pattern.quote(lastQuery), Matcher.quoteReplacement("<b>" + capWord + "</b>"));
            holder.phraseView.setText(Html.fromHtml(phrase));

        } else {
            // Other phrases get lastQuery itself in bold; for example, query "ban" on "Urban
            // Banana" gives "Ur<b>ban</b> <b>ban</b>ana".
            phrase = phrase.replaceAll("(?i)" + Pattern.quote(lastQuery), Matcher.quoteReplacement("<b>" + lastQuery + "</b>"));
            holder.phraseView.setText(Html.fromHtml(phrase));
        }

        // Rows without a found-in value clear the text left by a recycled row and use INVISIBLE
        // rather than GONE, so the view keeps its space in the layout.
        if (Methods.valid(item.getFoundIn())) {
            holder.foundInView.setText("In " + item.getFoundIn());
            holder.foundInView.setVisibility(View.VISIBLE);

        } else {
            holder.foundInView.setText(null);
            holder.foundInView.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    //initialize the list
    public void setDataList(List<SearchItem> dataList) {
        this.dataList.clear();
        this.arraylist.clear();
        this.dataList.addAll(dataList);
        this.arraylist.addAll(dataList);
    }

    //set the current query
    public void setLastQuery(String inputText) {
        this.lastQuery = inputText;
    }

    // create the view holder class
    public class ViewHolder {
        public TextView phraseView;
        public TextView foundInView;
    }
}
