/*
 * Feeds an indexed city list. The base adapter asks for two kinds of rows, letter headers and city
 * entries, and this class inflates each from its own layout and binds either the header string or
 * the bean's name into it. One inflater, built from the context given at construction, serves both
 * kinds.
 */
package com.mimefen.parking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimefen.parking.R;
import com.mimefen.parking.bean.IndexableBean;

import me.yokeyword.indexablerv.IndexableAdapter;

public class IndexCityAdapter extends IndexableAdapter<IndexableBean> {
    private LayoutInflater inflater;

    public IndexCityAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    // Creates the holder for an index letter row
    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflating against the parent without attaching lets the row take the parent's layout
        // params, while the list adds the view itself.
        View view = inflater.inflate(R.layout.item_index_city, parent, false);
        return new IndexViewHolder(view);
    }

    // Creates the holder for a city row
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_city, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String index) {
        ((IndexViewHolder) holder).indexView.setText(index);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, IndexableBean entity) {
        ((CityViewHolder) holder).nameView.setText(entity.getName());
    }

    /**
     * Each holder looks up its text view once at creation, so binding only sets text.
     */
    private class IndexViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        public IndexViewHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.tv_index);
        }
    }

    private class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public CityViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }


}
