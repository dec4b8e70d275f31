/*
 * Shows the background picker grid and a native ad, and stores the chosen background in user
 * defaults. initview builds the item list: an add tile, then the saved gallery picture if there is
 * one, then the eight bundled drawables, and hands it to BackgroundListAdapter. Tapping the add
 * tile asks MainActivity for an image picker. Tapping any other item asks for confirmation, then
 * writes the picture as Base64 PNG under "valid_background" and the item's type under
 * "param_valid_doneimage". The native ad is held in one field so it can be released when replaced
 * or when the fragment is destroyed.
 */
package com.garralia.secreatvideolocker.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.garralia.secreatvideolocker.R;
import com.garralia.secreatvideolocker.adapter.BackgroundListAdapter;
import com.garralia.secreatvideolocker.object.BackgroundData;
import com.garralia.secreatvideolocker.secretvideolocker.MainActivity;
import com.garralia.secreatvideolocker.utils.NativeAdMethod;
import com.garralia.secreatvideolocker.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ChangeBackgroundFragment extends Fragment {

    FrameLayout frameLayout;
    GridView backgrid;
    BackgroundListAdapter bListAdapter;
    ArrayList<BackgroundData> backgroundDatas;
    /**
     * Must keep the same order as the adapter's table, since both resolve the same url indices.
     */
    int[] Imageid = {R.drawable.img_plus, R.drawable.background1, R.drawable.background2, R.drawable.background3, R.drawable.background4, R.drawable.background5, R.drawable.background6, R.drawable.background7, R.drawable.background8};
    int count = 0;
    int page = 1;
    TextView tvAds;
    private int visibleThreshold = 5;
    private int currentPage = 1;
    private int previousTotal = 0;
    private boolean loading = true;
    int off = 0;
    private UnifiedNativeAd nativeAd;

    /**
     * PNG is lossless, so the quality argument has no effect; the result is the Base64 text that
     * BackgroundListAdapter.StringToBitMap reads back.
     */
    public static String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_changebackground, container, false);
        init(view);
        return view;
    }

    public void init(View view) {
        backgrid = view.findViewById(R.id.backgrid);
        frameLayout = view.findViewById(R.id.fl_adplaceholder);
        tvAds = view.findViewById(R.id.tvLoadAds);

        // The grid is filled before the ad request, so the picker works whether or not an ad ever
        // arrives.
        initview();
        loadAd();
    }

    public void initview() {
        backgroundDatas = new ArrayList<BackgroundData>();
        BackgroundData addTileData = new BackgroundData();
        // Url "0" maps to Imageid[0], the plus icon, and type "0" keeps this tile apart from the
        // types of pickable items.
        addTileData.setUrl("0");
        addTileData.setType("0");
        backgroundDatas.add(addTileData);

        // The gallery entry is added only when a picture is saved, and it shifts every bundled
        // drawable one position down.
        if (!Utils.getFromUserDefaults(getActivity(), "gallary_image").equals("")) {
            BackgroundData galleryData = new BackgroundData();
            galleryData.setUrl(Utils.getFromUserDefaults(getActivity(), "gallary_image"));
            galleryData.setType("1");
            backgroundDatas.add(galleryData);
        }

        for (int i = 1; i < Imageid.length; i++) {
            BackgroundData backgroundData = new BackgroundData();
            backgroundData.setUrl("" + i);
            // Types get a trailing "1" when a gallery entry exists; for example drawable 2 has
            // type "2" without it and "21" with it.
            if (Utils.getFromUserDefaults(getActivity(), "gallary_image").equals("")) {
                backgroundData.setType("" + i);
            } else {
                backgroundData.setType(i + "1");
            }
            backgroundDatas.add(backgroundData);
        }
        bListAdapter = new BackgroundListAdapter(getActivity(), backgroundDatas);
        backgrid.setAdapter(bListAdapter);
        backgrid.setOnItemClickListener(new backGrid());

    }

    class backGrid implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the add tile in both list layouts.
            if (position == 0) {
                ((MainActivity) getActivity()).ShowImageSelectionDialog();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure!! Do you want to change Background??");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new positiveBtn(position));
                builder.setNegativeButton("No", new negativeBtn());
                builder.create().show();
            }

        }

        class negativeBtn implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }

        class positiveBtn implements DialogInterface.OnClickListener {
            final int position;

            positiveBtn(int position) {
                this.position = position;
            }

            public void onClick(DialogInterface dialog, int id) {
                // Without a gallery entry, position equals the drawable index, so
                // Imageid[position] is used directly.
                if (Utils.getFromUserDefaults(getActivity(), "gallary_image").equals("")) {

                    Utils.saveToUserDefaults(getActivity(), "valid_background", BitMapToString(BitmapFactory.decodeResource(getResources(), Imageid[position])));
                    Utils.saveToUserDefaults(getActivity(), "param_valid_doneimage", backgroundDatas.get(position).getType());

                } else {
                    // Position 1 is the gallery picture, which is already stored as Base64, so its
                    // url is saved unchanged.
                    if (position == 1) {
                        Utils.saveToUserDefaults(getActivity(), "valid_background", backgroundDatas.get(position).getUrl());
                    } else {
                        // the gallery entry shifts positions by one, so the drawable index comes from the item's url
                        Utils.saveToUserDefaults(getActivity(), "valid_background", BitMapToString(BitmapFactory.decodeResource(getResources(), Imageid[Integer.parseInt(backgroundDatas.get(position).getUrl())])));
                    }
                    Utils.saveToUserDefaults(getActivity(), "param_valid_doneimage", backgroundDatas.get(position).getType());
                }
                // Setting the same adapter again makes the grid rebind every row, which moves the
                // checkmark to the newly stored type.
                backgrid.setAdapter(bListAdapter);

            }
        }

    }

    private void loadAd() {

        // The ad unit id comes from the admob_Native string resource.
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), getResources().getString(R.string.admob_Native));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // An ad that arrives after the screen is left is dropped at once.
                        if (!isAdded()) {
                            unifiedNativeAd.destroy();
                            return;
                        }
                        // The previous ad is destroyed before the new one is kept, so only one
                        // loaded ad is held at a time.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                        // The loading label is hidden only on success; on failure it stays
                        // visible, since the failure callback does nothing.
                        tvAds.setVisibility(View.GONE);
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_small, null);
                        NativeAdMethod.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                        // Clearing first leaves a single ad view in the placeholder when ads load
                        // more than once.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Releases the ad still held; an ad that arrives later is destroyed by the isAdded check in
     * the load callback.
     */
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

}
