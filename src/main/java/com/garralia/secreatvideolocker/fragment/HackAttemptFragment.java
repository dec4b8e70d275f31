/*
 * Lists stored entries from MediaDB, each with a front and back photo, an app name and a time, and
 * lets the user wipe them all. setAdapter reads the entries by opening, reading and closing the
 * database, switches between the list and an empty message, and binds a fresh customAdapter. The
 * delete button removes the photo folder on external storage, clears the table through deleteHack,
 * then calls setAdapter again so the empty message shows. Photos load through the Universal Image
 * Loader singleton using the options built in init.
 */
package com.garralia.secreatvideolocker.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.garralia.secreatvideolocker.R;
import com.garralia.secreatvideolocker.utils.Hack;
import com.garralia.secreatvideolocker.utils.MediaDB;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HackAttemptFragment extends Fragment {

    ImageLoader imageLoader;
    ListView listview;
    TextView textview;
    Button delete1;
    ImageView ivCancel;
    RelativeLayout lay_header;
    private DisplayImageOptions options;

    public HackAttemptFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_hack, container, false);
        init(view);
        return view;
    }

    public void init(View view) {
        // The shared loader is configured with defaults before any row asks it to display an
        // image.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        // RGB_565 uses two bytes per pixel instead of four, the launcher icon stands in while a
        // photo loads or when its uri is empty, and caching keeps rows scrolled back into view
        // from rereading files.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.ic_launcher)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
        listview = view.findViewById(R.id.list);
        textview = view.findViewById(R.id.textview);
        delete1 = view.findViewById(R.id.delete1);
        ivCancel = view.findViewById(R.id.ivCancel);
        lay_header = view.findViewById(R.id.lay_header);

        // The header is hidden and the delete button shown here, and setAdapter hides the button
        // again when there is nothing to delete.
        lay_header.setVisibility(View.GONE);

        delete1.setVisibility(View.VISIBLE);

        delete1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Files are removed first, then the records, so the list rebuilt by setAdapter
                // matches the cleared table.
                DeleteRecursive(new File(Environment.getExternalStorageDirectory() + "/.PixnArt12/" + ".hackImages/"));
                MediaDB dbh = new MediaDB(getActivity());
                dbh.open();
                dbh.deleteHack();
                dbh.close();
                setAdapter();
            }
        });

        setAdapter();
    }

    public void setAdapter() {

        MediaDB dbh = new MediaDB(getActivity());

        dbh.open();
        List<Hack> list = dbh.getHacks();
        dbh.close();

        // With one or more entries the list and the delete button show; with none, only the text
        // view does.
        if (list.size() > 0) {
            listview.setVisibility(View.VISIBLE);
            delete1.setVisibility(View.VISIBLE);
            textview.setVisibility(View.GONE);
        } else {
            listview.setVisibility(View.GONE);
            delete1.setVisibility(View.GONE);
            textview.setVisibility(View.VISIBLE);
        }

        listview.setAdapter(new customAdapter(getActivity(), list));

    }

    /**
     * Children are deleted before their folder because File.delete fails on a directory that is
     * not empty; for a path that does not exist, delete just returns false.
     */
    void DeleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                DeleteRecursive(child);
            }
        }

        fileOrDirectory.delete();
    }

    public class customAdapter extends ArrayAdapter<Hack> {

        Context mContext;
        LayoutInflater mInflater;
        List<Hack> mList = new ArrayList<Hack>();

        public customAdapter(Context context, List<Hack> list) {
            // The parent adapter gets no items; rows come from mList through the overridden
            // getCount and getView.
            super(context, R.layout.list_hack);
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            mList = list;

        }

        @Override
        public int getCount() {
            return mList.size();

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_hack, null);
                holder = new ViewHolder();
                holder.front = convertView.findViewById(R.id.front);
                holder.back = convertView.findViewById(R.id.back);
                holder.app = convertView.findViewById(R.id.app);
                holder.time = convertView.findViewById(R.id.time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Hack hack = mList.get(position);

            String photoPath = hack.getPath();
            String app = hack.getApp();
            // The back photo path is derived from the front one, so a path ending in
            // frontPic12.jpg becomes backPic12.jpg, and both files must follow that naming.
            String backPhotoPath = photoPath.replace("frontPic", "backPic");
            imageLoader.displayImage("file://" + photoPath, holder.front, options);
            imageLoader.displayImage("file://" + backPhotoPath, holder.back, options);

            Calendar cal = Calendar.getInstance();
            // The stored timestamp is epoch milliseconds as text, and parsing throws if it is not
            // numeric.
            cal.setTimeInMillis(Long.parseLong(hack.getTimestamp()));

            // Twelve-hour clock with an AM/PM marker, formatted in the US locale so the marker
            // text does not change with the device language.
            holder.time.setText(new SimpleDateFormat("dd/MM/yy hh:mm aa", Locale.US).format(cal.getTime()));

            try {
                PackageManager pm = getActivity().getPackageManager();
                // The entry stores a package name and its label is looked up; a package that is no
                // longer installed leaves the app name blank.
                ApplicationInfo ai = pm.getApplicationInfo(app,
                        PackageManager.GET_META_DATA);

                String title = (String) pm.getApplicationLabel(ai);

                holder.app.setText(title);


            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                holder.app.setText("");
            }


            return convertView;
        }

    }

    /**
     * Used by customAdapter rows; each inflated row carries one as its tag.
     */
    private class ViewHolder {
        ImageView front, back;
        TextView time, app;
    }

}
