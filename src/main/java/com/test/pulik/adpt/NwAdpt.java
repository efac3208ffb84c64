/*
 * Adapts a list of NwItm to a RecyclerView: rows inflate item_nw, each gets an NwHld bound to the
 * item at its position, and the context, cast to NwHld.Callback, receives taps, so it must
 * implement that interface or row creation throws ClassCastException.
 */
package com.test.pulik.adpt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.test.pulik.R;

import java.util.ArrayList;

public class NwAdpt extends RecyclerView.Adapter<NwHld> {
    private Context context;
    private ArrayList<NwItm> list;

    public NwAdpt(Context context, ArrayList<NwItm> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public NwHld onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_nw, parent, false);
        return new NwHld(view, (NwHld.Callback) context);
    }

    @Override
    public void onBindViewHolder(NwHld holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
