/*
 * Shows the favorites stored in the local database as a list, with an empty layout when there are
 * none. onCreateView builds the views and an adapter over itemGuideArrayList, and loadfavorite
 * later refills that same list in place from DBhelper before notifying the adapter. Loading runs
 * from onResume, from pull-to-refresh, and from the retry dialog that opens when the network check
 * fails. Tapping a row opens DetailActivity, copies the list and the tapped position into static
 * fields of Constans, and uses a counter in Constans to decide whether an interstitial ad is
 * displayed.
 */
package com.ralbenix.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralbenix.adapter.AdapterFavorite;
import com.ralbenix.ads.ManagementAds;
import com.ralbenix.caracekonlineektp.DetailActivity;
import com.ralbenix.caracekonlineektp.R;
import com.ralbenix.helper.DBhelper;
import com.ralbenix.helper.Session;
import com.ralbenix.model.ItemGuide;
import com.ralbenix.utils.ClickListenerGuide;
import com.ralbenix.utils.Constans;
import com.ralbenix.utils.Tools;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment{

    private DBhelper dBhelper;

    private AVLoadingIndicatorView loading_proses;
    private RelativeLayout lyt_empety;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rec_guide;
    private AdapterFavorite madapterFavorite;
    private View rootview;
    private Tools tools;
    /**
     * The instance handed to the adapter; it is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing the current rows.
     */
    private ArrayList<ItemGuide> itemGuideArrayList= new ArrayList<>();
    private ManagementAds managerAds;
    
    public FavoriteFragment() {
       
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        
        rootview=inflater.inflate(R.layout.fragment_fav,container,false);
        dBhelper = new DBhelper(getActivity());
        tools= new Tools(getActivity());
        //*IKLAN
        managerAds = new ManagementAds(getActivity());
        // Loads the interstitial when the view is created so the row click handler below has one
        // to display later.
        managerAds.interloadAd();

        lyt_empety      = rootview.findViewById(R.id.lyt_empety);
        swipeRefreshLayout  = rootview.findViewById(R.id.swiperefrehlayout);
        loading_proses  = rootview.findViewById(R.id.loading_proses);

        rec_guide       = rootview.findViewById(R.id.rec_guide);
        rec_guide.setLayoutManager(new LinearLayoutManager(getActivity()));
        rec_guide.setNestedScrollingEnabled(false);

        //Adapter
        madapterFavorite= new AdapterFavorite(itemGuideArrayList, getActivity(), new ClickListenerGuide() {
            @Override
            public void onClick(int positionGuide) {

                // startActivity only queues the launch, so the static fields set below on this
                // same main-thread call are already filled when DetailActivity starts.
                Intent intent= new Intent(getActivity(), DetailActivity.class);
                startActivity(intent);

                // Copies the whole current list, not just the tapped row, so the detail screen
                // gets every favorite plus the index into it.
                Constans.itemGuides.clear();
                Constans.itemGuides.addAll(itemGuideArrayList);

                Constans.positionGuide=positionGuide;

                // Once the shared counter equals 1 this branch leaves it unchanged, so each later
                // tap here or in HomeFragment shows an ad; any other value is incremented instead,
                // e.g. from 0 the first tap raises it to 1 and the second tap shows an ad. An ad
                // type other than "1" or "2", or none at all, shows nothing.
                if (Constans.counterInterpost==1){
                    if (Session.getUserData(Constans.ADSTYPE, getActivity())!=null && Session.getUserData(Constans.ADSTYPE, getActivity()).equals("1")) {
                        managerAds.displayinteradmob();
                    }else if (Session.getUserData(Constans.ADSTYPE, getActivity())!=null && Session.getUserData(Constans.ADSTYPE, getActivity()).equals("2")){
                        managerAds.displayinterunity();
                    }
                }else{
                    Constans.counterInterpost++;
                }
            }
        });
        rec_guide.setAdapter(madapterFavorite);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                itemGuideArrayList.clear();
                rec_guide.removeAllViews();
                // Pull-to-refresh reloads the stored favorites; without a network the retry
                // dialog also opens.
                loadfavorite();
                if (!tools.isNetworkAvailable()){
                    dialogNoInternet();
                }
            }
        });
        //Panggil disinni ketika ada koneksi internet.
        if (tools.isNetworkAvailable()){
           loadfavorite();
        }
        return rootview;
    }

    /**
     * Reads every stored favorite into the shared list, and shows the empty layout instead of the
     * list when zero rows come back. It ends by stopping the refresh spinner, which
     * pull-to-refresh relies on.
     */
    private void loadfavorite(){

        itemGuideArrayList.clear();
        itemGuideArrayList.addAll(dBhelper.loadFavData());
        madapterFavorite.notifyDataSetChanged();
        if (itemGuideArrayList.size()> 0){
            rec_guide.setVisibility(View.VISIBLE);
            lyt_empety.setVisibility(View.GONE);
        }else{
            rec_guide.setVisibility(View.GONE);
            lyt_empety.setVisibility(View.VISIBLE);
        }
        swipeProgress(false);
    }



    /**
     * The dialog cannot be cancelled, so its only exit is the button; each press either reloads or
     * opens a fresh copy of this dialog, repeating until a network is found.
     */
    private void dialogNoInternet(){

        AlertDialog.Builder builder= new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.title_alert_connection);
        builder.setMessage(R.string.slogan_alert_connection);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.try_again, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (tools.isNetworkAvailable()){
                    loadfavorite();
                }else{
                    dialogNoInternet();
                }
            }
        });

        builder.show();
    }


    /* ========================AVLoadingIndicatorView dan SwipeRefreshLayout ========================*/
    private void swipeProgress(final boolean show) {
        // Hiding runs at once so the spinner and loading indicator stop in the same call that
        // finished the load.
        if (!show) {
            swipeRefreshLayout.setRefreshing(show);
            loading_proses.setVisibility(View.GONE);
            return;
        }
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(show);
                loading_proses.setVisibility(View.VISIBLE);

            }
        });
    }

   @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so favorites changed on other screens appear
        // without a manual refresh.
        loadfavorite();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any refresh animation still running when the fragment is destroyed.
        swipeProgress(false);
    }
}
