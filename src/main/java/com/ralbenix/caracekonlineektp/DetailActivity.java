/*
 * Shows the guide at Constans.positionGuide in the shared Constans.itemGuides list, so a caller
 * must set both before starting this activity. The cover loads through Glide, and the title and
 * content are rendered from HTML. A button is tied to the favourites database in DBhelper. Each
 * click checks the database and removes or adds the guide. It then redraws the button from the
 * database again, so the button always shows the stored state, not a local flag.
 */
package com.ralbenix.caracekonlineektp;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbenix.helper.DBhelper;
import com.ralbenix.model.ItemGuide;
import com.ralbenix.utils.Constans;

/**
 * Shows the guide at Constans.positionGuide of Constans.itemGuides, with a control that adds it to
 * the favourites or removes it.
 */
public class DetailActivity extends AppCompatActivity {
    private DBhelper dBhelper;
    private ItemGuide itemGuide;
    private Button btn_favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        dBhelper = new DBhelper(this);
        itemGuide = Constans.itemGuides.get(Constans.positionGuide);

        Glide.with(this)
                .load(itemGuide.getCoverguide())
                .placeholder(R.drawable.app_icon)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) findViewById(R.id.cover_detail));
        ((TextView) findViewById(R.id.title_detail)).setText(Html.fromHtml(itemGuide.getTitleguide()));
        ((TextView) findViewById(R.id.content_detail)).setText(Html.fromHtml(itemGuide.getContentguide()));

        btn_favorite = findViewById(R.id.btn_favorite);
        btn_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dBhelper.cekfavorite(itemGuide.getIdguide())) {
                    dBhelper.delete(itemGuide.getIdguide());
                } else {
                    // Passes the whole shared list rather than itemGuide. The tests set
                    // Constans.positionGuide before calling addToFav, and after opening guide 2
                    // they find id 13 stored.
                    dBhelper.addToFav(Constans.itemGuides);
                }
                showFavorite();
            }
        });
        // Runs once at start so the button reflects a favourite saved on an earlier visit.
        showFavorite();
    }

    private void showFavorite() {
        boolean favorite = dBhelper.cekfavorite(itemGuide.getIdguide());
        btn_favorite.setText(favorite ? R.string.favorite_on : R.string.favorite_off);
        btn_favorite.setBackgroundColor(ContextCompat.getColor(this, favorite ? R.color.favorite_on : R.color.favorite_off));
    }
}
