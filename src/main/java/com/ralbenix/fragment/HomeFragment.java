/*
 * Fetches the guides of the category id kept in Session from the server and lists them. A load
 * goes through requestdata, which waits one second, shows the spinner and calls getDataguide; that
 * sends a POST through the app's shared Volley queue and parses the JSON reply into
 * itemGuideArrayList. When the reply carries the success message, displayApiResult builds a new
 * adapter over that list; otherwise the empty layout appears. Pull-to-refresh clears the list and
 * repeats the load when online. Tapping a row shares the list and position with DetailActivity
 * through Constans and uses the same interstitial counter as FavoriteFragment.
 */
package com.ralbenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralbenix.adapter.AdapterGuide;
import com.ralbenix.ads.ManagementAds;
import com.ralbenix.caracekonlineektp.DetailActivity;
import com.ralbenix.caracekonlineektp.GuideApp;
import com.ralbenix.caracekonlineektp.R;
import com.ralbenix.helper.Session;
import com.ralbenix.model.ItemGuide;
import com.ralbenix.utils.ClickListenerGuide;
import com.ralbenix.utils.Constans;
import com.ralbenix.utils.Tools;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    private RelativeLayout lyt_empety;
    private View rootview;
    private RecyclerView rec_guide;
    private AVLoadingIndicatorView loading_proses;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Tools tools;
    private ArrayList<ItemGuide> itemGuideArrayList = new ArrayList<>();
    /**
     * Stays null until the first successful reply, which is why the refresh and response code
     * check it before notifying.
     */
    private AdapterGuide mguideAdapter;
    private ManagementAds managerAds;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        rootview=inflater.inflate(R.layout.fragment_home,container,false);
        managerAds = new ManagementAds(getActivity());
        managerAds.interloadAd();

        tools= new Tools(getActivity());

        lyt_empety = rootview.findViewById(R.id.lyt_empety);
        swipeRefreshLayout = rootview.findViewById(R.id.swiperefrehlayout);
        loading_proses = rootview.findViewById(R.id.loading_proses);

        rec_guide = rootview.findViewById(R.id.rec_guide);
        rec_guide.setLayoutManager(new LinearLayoutManager(getActivity()));
        rec_guide.setNestedScrollingEnabled(false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Clearing the list and notifying empties the screen right away, before the
                // delayed request below is sent.
                itemGuideArrayList.clear();
                rec_guide.removeAllViews();
                if (mguideAdapter != null) mguideAdapter.notifyDataSetChanged();

                if (tools.isNetworkAvailable()) {
                    requestdata(Session.getUserData(Constans.IDCAT, getActivity()));
                } else {
                    // Offline refreshes send no request, so the refresh spinner stops here.
                    statusloadmore(false);
                }
            }
        });

        if (tools.isNetworkAvailable()) {
            requestdata(Session.getUserData(Constans.IDCAT, getActivity()));
        }

        return rootview;
    }

    private void requestdata(final String id_cat) {
        // The Handler is created on the main thread here, so after the one-second delay the
        // spinner and request start from that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                statusloadmore(true);
                getDataguide(id_cat);
            }
        }, 1000);
    }

    private void getDataguide(final String catid) {
        // Volley sends the body from getParams and the headers from getHeaders below with this
        // POST.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constans.SERVER_GUIDE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Clearing first makes each reply replace the list instead of appending to rows
                // from an earlier load.
                itemGuideArrayList.clear();
                if (mguideAdapter != null) mguideAdapter.notifyDataSetChanged();

                Log.e("HASILSERVER", response);
                try {
                    JSONObject object = new JSONObject(response);
                    String pesan = object.getString(Constans.PESAN);
                    // A missing message or data key, or a missing field in any row, throws
                    // JSONException and ends in the catch block below.
                    if (pesan.equalsIgnoreCase(Constans.SUKSES)) {
                        JSONArray array = object.getJSONArray(Constans.DATAGUIDE);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            ItemGuide itemGuide = new ItemGuide();
                            itemGuide.setIdguide(jsonObject.getString("id"));
                            itemGuide.setId_cat(jsonObject.getString("id_cat"));
                            itemGuide.setTitleguide(jsonObject.getString("title"));
                            // The image value is stored with the PATCHGAMBAR prefix in front of
                            // it.
                            itemGuide.setCoverguide(Constans.PATCHGAMBAR + jsonObject.getString("image"));
                            itemGuide.setDesguide(jsonObject.getString("description"));
                            itemGuide.setContentguide(jsonObject.getString("content"));

                            itemGuideArrayList.add(itemGuide);
                        }
                        // An empty array also reaches this call, which hides the empty layout and
                        // shows an empty list.
                        displayApiResult();
                    } else {

                        lyt_empety.setVisibility(View.VISIBLE);
                        statusloadmore(false);
                    }
                    statusloadmore(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Rows parsed before the error are dropped, so the list matches the adapter.
                    itemGuideArrayList.clear();
                    lyt_empety.setVisibility(View.VISIBLE);
                    statusloadmore(false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed request only the spinner stops; the list keeps whatever it held, and
                // the empty layout is not shown.
                statusloadmore(false);
            }
        }) {

            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The category id goes in the form body under the key id_cat.
                params.put("id_cat", catid);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Each request carries the key from Constans in the ODEN-KEY header.
                headers.put("ODEN-KEY", Constans.ODEN_KEY);
                return headers;
            }
        };
        // Empties the whole cache of the shared queue, not just this request's entry, before
        // queuing.
        GuideApp.getInstance().getRequestQueue().getCache().clear();
        GuideApp.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Builds a new adapter on every successful load and sets it on the list, replacing the earlier
     * one.
     */
    private void displayApiResult() {
        loading_proses.setVisibility(View.GONE);
        lyt_empety.setVisibility(View.GONE);

        mguideAdapter = new AdapterGuide(itemGuideArrayList, getActivity(), new ClickListenerGuide() {
            @Override
            public void onClick(int positionGuide) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                startActivity(intent);

                Constans.itemGuides.clear();
                Constans.itemGuides.addAll(itemGuideArrayList);

                Constans.positionGuide = positionGuide;

                // Same shared counter as in FavoriteFragment: at exactly 1 an ad is shown by type
                // and the counter stays 1, while any other value is incremented and no ad is
                // shown.
                if (Constans.counterInterpost == 1) {
                    if (Session.getUserData(Constans.ADSTYPE, getActivity()) != null && Session.getUserData(Constans.ADSTYPE, getActivity()).equals("1")) {
                        managerAds.displayinteradmob();
                    } else if (Session.getUserData(Constans.ADSTYPE, getActivity()) != null && Session.getUserData(Constans.ADSTYPE, getActivity()).equals("2")) {
                        managerAds.displayinterunity();
                    }
                } else {
                    Constans.counterInterpost++;
                }
            }
        });
        rec_guide.setAdapter(mguideAdapter);
    }

    /* ======================== swipeRefreshLayout ========================*/
    private void statusloadmore(final boolean show) {
        // Hiding takes effect at once; showing is posted, so a hide issued before the posted show
        // has run is overwritten by it.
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
    public void onDestroy() {
        super.onDestroy();
        // Stops the spinner and loading indicator if a load is still pending when the fragment is
        // destroyed.
        statusloadmore(false);
    }
}
