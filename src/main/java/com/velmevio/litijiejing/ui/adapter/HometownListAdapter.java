/*
 * RecyclerView adapter over a list of ScenicSpotVO using item_hometown rows. setData replaces the
 * list, and addData builds the old and new items into one list before passing it to setData, so
 * both paths end in a full notifyDataSetChanged. Each row shows the name, then the address or the
 * tag when the address is empty, and shows tv_vip only for VIP spots. Taps go to the single
 * OnItemClickListener.
 */
package com.velmevio.litijiejing.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.superpanorama.net.net.common.vo.ScenicSpotVO;
import com.velmevio.litijiejing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists scenic spots with their name, address (or tag) and a VIP mark. The list starts null and
 * the count stays 0 until setData or addData supplies data.
 */
public class HometownListAdapter extends RecyclerView.Adapter<HometownListAdapter.ScenicViewHolder> {

    private final Context context;
    /**
     * Null until setData or addData is called. getItemCount reports 0 in that state, so
     * onBindViewHolder is never reached with a null list.
     */
    private List<ScenicSpotVO> data;
    private OnItemClickListener listener;

    public HometownListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference as is (null counts as empty), so getData returns that same
     * list.
     */
    public void setData(List<ScenicSpotVO> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends into a new list, so the list handed to setData is never changed.
     */
    public void addData(List<ScenicSpotVO> more) {
        List<ScenicSpotVO> all = new ArrayList<>();
        if (data != null) {
            // Example: 20 existing spots and 15 more give a new list of 35, while a null more just
            // copies the existing ones.
            all.addAll(data);
        }
        if (more != null) {
            all.addAll(more);
        }
        setData(all);
    }

    public List<ScenicSpotVO> getData() {
        return data;
    }

    /**
     * 用户信息变化后重绘列表
     */
    public void refresh() {
        // Only rebinds the rows; the list reference stays the same.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ScenicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hometown, parent, false);
        return new ScenicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScenicViewHolder holder, int position) {
        final ScenicSpotVO vo = data.get(position);
        holder.nameView.setText(vo.getName());
        holder.addressView.setText(TextUtils.isEmpty(vo.getAddress()) ? vo.getTag() : vo.getAddress());
        holder.vipView.setVisibility(vo.isVip() ? View.VISIBLE : View.GONE);
        // The listener field is read at click time, so a listener set after binding still receives
        // taps. vo is the item captured when this row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(vo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ScenicSpotVO vo);
    }

    static class ScenicViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView addressView;
        private TextView vipView;

        public ScenicViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            addressView = view.findViewById(R.id.tv_address);
            vipView = view.findViewById(R.id.tv_vip);
        }
    }
}
