/*
 * Backs a list of menu rows, each showing an OptionMenu's title and icon resource. Callers fill it
 * through addAll, which swaps the whole contents and makes the attached list redraw, while getView
 * reuses row views through a tagged ViewHolder.
 */
package com.garralia.secreatvideolocker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garralia.secreatvideolocker.R;
import com.garralia.secreatvideolocker.object.OptionMenu;

import java.util.ArrayList;

public class MenuOptionAdapter extends BaseAdapter {

    int item_id = 0;
    ArrayList<OptionMenu> data = new ArrayList<OptionMenu>();
    LayoutInflater inflater;
    Context ctx;

    public MenuOptionAdapter(Context c) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ctx = c;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public OptionMenu getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears before copying, so the contents are replaced, not appended to; if options is null the
     * copy throws after the clear, leaving the menu empty, and the refresh still runs.
     */
    public void addAll(ArrayList<OptionMenu> options) {
        try {
            this.data.clear();
            this.data.addAll(options);
        } catch (Exception e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

    /**
     * A row is inflated with no parent, which the lint suppression covers, and its child views are
     * cached in the holder on first use.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder Holder;
        if (convertView == null) {
            Holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_menu, null);
            Holder.txtTitle = convertView.findViewById(R.id.tvOption);
            Holder.imgicon = convertView.findViewById(R.id.ivIcon);
            convertView.setTag(Holder);
        } else {
            Holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while filling the row is logged and the row is still returned, so a
        // recycled row may keep the previous item's values.
        try {
            Holder.txtTitle.setText(data.get(position).title);
            Holder.imgicon.setImageResource(data.get(position).resource);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public class ViewHolder {
        TextView txtTitle;
        ImageView imgicon;
    }

}
