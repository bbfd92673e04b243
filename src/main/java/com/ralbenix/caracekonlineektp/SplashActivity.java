/*
 * Sends one POST to Constans.SERVER_SPLASH with the key header and waits for the answer before
 * moving on. The answer counts as success when its message field equals the success text, ignoring
 * case. On success, it stores the category and every ad setting in Session. In every case it then
 * starts MainActivity and finishes itself, so back does not return here. No layout is set, so
 * nothing shows while waiting.
 */
package com.ralbenix.caracekonlineektp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralbenix.helper.Session;
import com.ralbenix.utils.Constans;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Launcher: asks the server for the category and the ad settings, saves them in Session, then opens
 * the main screen. Any other answer or an error opens it with what Session already holds.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constans.SERVER_SPLASH, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws JSONException when a key is missing, and the catch then
                    // skips the remaining saves. Because saveDataCat runs first, the category may
                    // already be stored when an ads key is missing.
                    if (object.getString(Constans.PESAN).equalsIgnoreCase(Constans.SUKSES)) {
                        Session.saveDataCat(SplashActivity.this, object.getString(Constans.DATACAT));
                        JSONObject ads = object.getJSONObject(Constans.DATAIKLAN);
                        Session.saveDataAds(SplashActivity.this,
                                ads.getString(Constans.PUBLISHERID),
                                ads.getString(Constans.OPEN_ADS),
                                ads.getString(Constans.IDBANNER),
                                ads.getString(Constans.IDINTER),
                                ads.getString(Constans.IDREWARD),
                                ads.getString(Constans.IDNATIVE),
                                ads.getString(Constans.GDPR_STATUS),
                                ads.getString(Constans.ADSTYPE),
                                ads.getString(Constans.PLACEMENTUNITY));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Outside the try, so even an unparsable answer still opens the main screen.
                openMain();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error opens the main screen too, with whatever Session held
                // before.
                openMain();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Read when Volley asks for the headers, so the current value of Constans.ODEN_KEY
                // is sent; the tests change it to get refused answers.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("ODEN-KEY", Constans.ODEN_KEY);
                return headers;
            }
        };
        GuideApp.getInstance().addToRequestQueue(stringRequest);
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
