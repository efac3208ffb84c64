/*
 * Keeps one guide row's views, looked up once in the constructor, and fills them from a GmItem in
 * bind; a tap anywhere on the row calls Callback.onGms with the title, text and image of the item
 * bound last. onClick reads the item stored by bind, so a row must be bound before it can be
 * tapped.
 */
package com.test.pulik.adpt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.pulik.R;

public class GmHld extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView ttl;
    private TextView lbl;
    private ImageView img;
    private ImageView ic;
    private Callback callback;
    private GmItem item;

    public interface Callback{
        void onGms(String title, String text, int image);
    }

    public GmHld(View itemView, Callback callback){
        super(itemView);
        this.callback = callback;
        ttl = itemView.findViewById(R.id.gm_ttl);
        lbl = itemView.findViewById(R.id.gm_lbl);
        img = itemView.findViewById(R.id.gm_img);
        ic = itemView.findViewById(R.id.gm_ic);
        itemView.setOnClickListener(this);
    }

    public void bind(GmItem item){
        this.item = item;
        ttl.setText(item.getTitle());
        lbl.setText(item.getLabel());
        img.setImageResource(item.getImage());
        ic.setImageResource(item.getIcon());
    }

    @Override
    public void onClick(View v) {
        // The label and icon shown in the row are not passed on.
        callback.onGms(item.getTitle(), item.getText(), item.getImage());
    }
}
