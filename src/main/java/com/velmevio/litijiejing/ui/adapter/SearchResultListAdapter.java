/*
 * Shows POI search results as RecyclerView rows with name, address and, when a current location is
 * stored, the distance from MyApplication.poi to each result. A tap on a row's click view hands
 * that row's PoiBean to the listener given to the constructor. The list can be replaced with
 * setPoiList or extended with addPois, and both refresh every row; getItemCount treats a null list
 * as empty.
 */
package com.velmevio.litijiejing.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.velmevio.litijiejing.MyApplication;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.bean.PoiBean;

import java.util.ArrayList;
import java.util.List;

public class SearchResultListAdapter extends RecyclerView.Adapter<SearchResultListAdapter.PoiViewHolder> {

    /**
     * Stays null until setPoiList or a non-empty addPois. setPoiList keeps the caller's list
     * reference, so a later addPois appends into that same list object.
     */
    private List<PoiBean> poiList;
    private OnPoiClickListener listener;

    public SearchResultListAdapter(OnPoiClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the current list, creating it on first use. Null or empty input is ignored and
     * triggers no refresh.
     */
    public void addPois(List<PoiBean> poiBeans) {
        if (poiBeans != null && !poiBeans.isEmpty()) {
            if (poiList == null) {
                poiList = new ArrayList<>();
            }
            poiList.addAll(poiBeans);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PoiViewHolder holder, int position) {
        // Captured as final so the click listener below reports the item bound here. The listener
        // is set again on every bind, so a recycled holder never reports its previous item.
        final PoiBean poiBean = poiList.get(position);
        holder.nameView.setText(poiBean.getName());
        holder.addressView.setText(poiBean.getAddress());
        // A stored latitude of exactly 0 is taken to mean no current location has been saved yet,
        // so the distance view is hidden.
        if (MyApplication.poi.getLatitude() != 0) {
            //计算两点距离
            // Truncated to whole meters. Kilometers use integer division, so 1999 m shows "1公里"
            // and 2500 m shows "2公里". A result of 0 m hides the view.
            int distance = (int) DistanceUtil.getDistance(new LatLng(MyApplication.poi.getLatitude(), MyApplication.poi.getLongitude()), new LatLng(poiBean.getLatitude(), poiBean.getLongitude()));
            holder.distanceView.setVisibility(View.VISIBLE);

            if (1000 > distance && distance > 0) {
                holder.distanceView.setText(distance + "米");
            } else if (1000 <= distance) {
                holder.distanceView.setText((distance / 1000) + "公里");
            } else {
                holder.distanceView.setVisibility(View.GONE);
            }

        } else {
            holder.distanceView.setVisibility(View.GONE);
        }
        holder.clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPoiClick(poiBean);
                }
            }
        });

    }

    @NonNull
    @Override
    public SearchResultListAdapter.PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_search_result_list_item, parent, false);
        return new PoiViewHolder(view);
    }

    public void setPoiList(List<PoiBean> poiList) {
        this.poiList = poiList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return poiList == null ? 0 : poiList.size();
    }

    public interface OnPoiClickListener {
        void onPoiClick(PoiBean poi);
    }

    /**
     * Looks up the row's child views once per inflated row, so binding never searches the view
     * tree.
     */
    static class PoiViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView distanceView;
        private TextView addressView;
        private View clickView;

        public PoiViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.name_view);
            distanceView = view.findViewById(R.id.distance_view);
            addressView = view.findViewById(R.id.address_view);
            clickView = view.findViewById(R.id.click_view);
        }
    }
}
