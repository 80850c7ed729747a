package com.ZensaRia.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.slider_new.MainSliderAdapter;
import com.ZensaRia.Hotel.slider.PicassoImageLoadingService;

import java.util.ArrayList;

import ss.com.bannerslider.Slider;

public class MemberTypeActivity extends AppCompatActivity implements View.OnClickListener {
    Button btnCustomer, btnpartner;
    private TextView txtCopyRight;
    private Slider bannerSlider;
    private ArrayList<Integer> banners;
    private Toolbar toolbar;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_type);
        bindView();
    }

    private void bindView() {
        prefManager = new PrefManager(this);
        bannerSlider = (Slider) findViewById(R.id.banner_slider);
        banners = new ArrayList<>();
        banners.add(R.drawable.banner1);
        banners.add(R.drawable.banner2);
        banners.add(R.drawable.banner3);
        Log.d("bannerSize", String.valueOf(banners.size()));

        // The Picasso-backed loader is installed before the adapter below is attached, so the
        // slider has a loader for the banner drawables.
        Slider.init(new PicassoImageLoadingService(this));

        MainSliderAdapter adp = new MainSliderAdapter(banners);
        bannerSlider.setAdapter(adp);
        btnCustomer = (Button) findViewById(R.id.btn_customer);
        btnpartner = (Button) findViewById(R.id.btnPartner);
        btnpartner.setOnClickListener(this);
        btnCustomer.setOnClickListener(this);
        txtCopyRight = (TextView) findViewById(R.id.txtCopyRight);
        txtCopyRight.setText(Html.fromHtml(prefManager.getKeyComCopy()));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MemberTypeActivity.this,MobileLoginActivity.class);
        // Only the two buttons register this listener, so one of these branches always sets the
        // extra that MobileLoginActivity reads back.
        if(v==btnpartner){
            intent.putExtra("selectedType","partner");
        }else if(v==btnCustomer){
            intent.putExtra("selectedType","customer");
        }

        startActivity(intent);
        // Finishing takes this chooser off the back stack, so Back on the next screen does not
        // return here.
        finish();
    }
}
