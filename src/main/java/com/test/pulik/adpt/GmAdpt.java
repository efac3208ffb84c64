/*
 * Adapts a list of GmItem to a RecyclerView: each new row inflates item_gm and is wrapped in a
 * GmHld, and binding hands that holder the item at its position. The context both inflates rows
 * and, cast to GmHld.Callback, receives row taps, so a context without that interface throws
 * ClassCastException when the first row is created.
 */
package com.test.pulik.adpt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.test.pulik.R;

import java.util.ArrayList;

public class GmAdpt extends RecyclerView.Adapter<GmHld> {
    private Context context;
    private ArrayList<GmItem> list;

    public GmAdpt(Context context, ArrayList<GmItem> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public GmHld onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gm, parent, false);
        return new GmHld(view, (GmHld.Callback) context);
    }

    @Override
    public void onBindViewHolder(GmHld holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
