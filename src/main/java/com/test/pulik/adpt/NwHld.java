/*
 * Keeps one news row's title and text views, found once in the constructor; bind shows the item's
 * title and short text, and a tap on the row passes the title with the full text to
 * Callback.onNews. onClick reads the item bind stored, so a row can be tapped only once it is
 * bound.
 */
package com.test.pulik.adpt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.test.pulik.R;

public class NwHld extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView ttl;
    private TextView txt;
    private Callback callback;
    private NwItm item;

    public interface Callback{
        void onNews(String title, String text);
    }

    public NwHld(View itemView, Callback callback){
        super(itemView);
        this.callback = callback;
        ttl = itemView.findViewById(R.id.nw_ttl);
        txt = itemView.findViewById(R.id.nw_txt);
        itemView.setOnClickListener(this);
    }

    public void bind(NwItm item){
        this.item = item;
        ttl.setText(item.getTitle());
        txt.setText(item.getShortText());
    }

    @Override
    public void onClick(View v) {
        callback.onNews(item.getTitle(), item.getText());
    }
}
