/*
 * Shows city search results over the index list and returns a tapped city to the host activity as
 * the "cityName" extra with RESULT_OK, then finishes the host. The host calls setCities once
 * indexing is done and calls filterCities on every query change. A query that arrives before
 * setCities is lowercased and stored, then applied when setCities builds the adapter.
 * SearchResultAdapter keeps its own displayedCities copy, which each filter pass replaces with the
 * matches, and it toggles the no-result text.
 */
package com.mimefen.parking.ui.sideslip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.mimefen.parking.R;
import com.mimefen.parking.bean.IndexableBean;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {

    private List<IndexableBean> cities;
    private SearchResultAdapter resultAdapter;
    private TextView emptyView;
    /**
     * Holds the last query received while cities was still null; setCities applies it once the
     * adapter exists.
     */
    private String pendingQuery;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_search_city, container, false);
        emptyView = contentView.findViewById(R.id.tv_no_result);
         recyclerView = contentView.findViewById(R.id.recy);
        return contentView;
    }

    /**
     * Needs onCreateView to have run, because recyclerView is used directly. The cities field is
     * assigned first because the adapter constructor copies that list.
     */
    public void setCities(List<IndexableBean> cities) {
        this.cities = cities;
        resultAdapter = new SearchResultAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(resultAdapter);
        if (null != pendingQuery) {
            resultAdapter.getFilter().filter(pendingQuery);
        }
    }

    public void filterCities(String query) {
        if (null == cities) {
            pendingQuery = query.toLowerCase();
        } else {
            // Once cities are loaded, an empty query is ignored, so the previous results stay in
            // the adapter behind the hidden fragment.
            if (!TextUtils.isEmpty(query)) {
                resultAdapter.getFilter().filter(query.toLowerCase());
            }
        }
    }

    private class SearchResultAdapter extends RecyclerView.Adapter implements Filterable {

        /**
         * Starts as a full copy of cities, so every city is listed until the first filter pass
         * replaces it.
         */
        private List<IndexableBean> displayedCities = new ArrayList<>();

        public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
            final ItemHolder holder = new ItemHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_city, parent, false));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder's position is not currently known, for example
                    // while the list is refreshing after a filter, so the tap is dropped.
                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intenthome = new Intent();
                    intenthome.putExtra("cityName", displayedCities.get(position).getName());
                    getActivity().setResult(Activity.RESULT_OK, intenthome);
                    getActivity().finish();
                }
            });

            return holder;
        }

        @Override
        public int getItemCount() {
            return displayedCities.size();
        }

        public SearchResultAdapter() {
            displayedCities.clear();
            displayedCities.addAll(cities);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((ItemHolder) holder, position);
        }

        public void bindItemHolder(ItemHolder holder, int position) {
            final IndexableBean city = displayedCities.get(position);
            holder.nameView.setText(city.getName());
        }

        @Override
        public Filter getFilter() {
            // A new Filter is built on every call. Android runs performFiltering on a worker
            // thread and then hands its results to publishResults on the main thread, where the
            // views are changed.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results=new FilterResults();
                    ArrayList<IndexableBean> cityInfoData = new ArrayList<>();
                    for (IndexableBean city : cities) {
                        // A city is kept when its pinyin begins with the lowercased query or its
                        // name contains it; for example, query "a" keeps an entry whose
                        // getPinyin() starts with "a" and also one whose getName() contains "a".
                        if (city.getPinyin().startsWith(constraint.toString()) || city.getName().contains(constraint)) {
                            cityInfoData.add(city);
                        }
                    }
                    results.count=cityInfoData.size();
                    results.values=cityInfoData;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    ArrayList<IndexableBean> cityInfoData=(ArrayList<IndexableBean>)results.values;
                    displayedCities.clear();
                    displayedCities.addAll(cityInfoData);
                    // INVISIBLE rather than GONE keeps the space of the no-result text in the
                    // layout when there are matches.
                    if (results.count == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.INVISIBLE);
                    }
                    notifyDataSetChanged();
                }
            };
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            private TextView nameView;

            public ItemHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
