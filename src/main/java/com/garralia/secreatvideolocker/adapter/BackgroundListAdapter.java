/*
 * Feeds a grid of background choices, turning each BackgroundData into a thumbnail and a checkmark
 * overlay. An item's url is either an index into the Imageid drawable table or, for the one
 * gallery entry, a Base64 string that StringToBitMap decodes. The stored "gallary_image" value
 * decides how each url is read: when it is empty every url is an index, otherwise position 1 is
 * the gallery picture. The checkmark goes on each item whose type equals the stored
 * "param_valid_doneimage" value.
 */
package com.garralia.secreatvideolocker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garralia.secreatvideolocker.R;
import com.garralia.secreatvideolocker.imageloader.ImageLoader;
import com.garralia.secreatvideolocker.object.BackgroundData;
import com.garralia.secreatvideolocker.utils.Utils;

import java.util.ArrayList;

public class BackgroundListAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<BackgroundData> urls;
    private ImageLoader mLoader;
    /**
     * Index 0 is the add tile and indices 1 to 8 match the url numbers the fragment builds, so url
     * "3" shows background3.
     */
    int[] Imageid = {R.drawable.img_plus, R.drawable.background1, R.drawable.background2, R.drawable.background3, R.drawable.background4, R.drawable.background5, R.drawable.background6, R.drawable.background7, R.drawable.background8};

    public BackgroundListAdapter(Context context, ArrayList<BackgroundData> backgrounds) {
        this.mContext = context;
        this.urls = backgrounds;
        mLoader = new ImageLoader(mContext);

    }

    /**
     * Reverses the fragment's BitMapToString with the same Base64 flags; any exception during
     * decoding yields null instead of a bitmap.
     */
    public static Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.grid_item_changeback, null);
            holder = new ViewHolder();
            holder.ivbackground = convertView
                    .findViewById(R.id.ivbackground);
            holder.lay_ivdone = convertView
                    .findViewById(R.id.lay_ivdone);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Visibility is set on every bind in both directions because a recycled row keeps whatever
        // its previous item showed.
        if (Utils.getFromUserDefaults(mContext, "param_valid_doneimage").equals(urls.get(position).getType())) {
            holder.lay_ivdone.setVisibility(View.VISIBLE);
        } else {
            holder.lay_ivdone.setVisibility(View.GONE);
        }

        if (Utils.getFromUserDefaults(mContext, "gallary_image").equals("")) {
            holder.ivbackground.setImageResource(Imageid[Integer.parseInt(urls.get(position).getUrl())]);
        } else {
            // With a gallery image, position 1 holds Base64 text that parseInt could not read, so
            // only that slot is decoded as a bitmap; for example position 3 has url "2" and shows
            // background2.
            if (position == 0) {
                holder.ivbackground.setImageResource(Imageid[Integer.parseInt(urls.get(position).getUrl())]);
            } else {
                if (position == 1) {
                    holder.ivbackground.setImageBitmap(StringToBitMap(urls.get(position).getUrl()));
                } else {
                    holder.ivbackground.setImageResource(Imageid[Integer.parseInt(urls.get(position).getUrl())]);
                }
            }
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivbackground;
        RelativeLayout lay_ivdone;
    }

}
