/*
 * Shows a transaction receipt from intent extras and prints the receipt layout as a bitmap. init
 * reads the extras tvType, rechargeStatus, transactionID, date, number, amount and message, and
 * closes the screen if there are none. The floating action button, with this activity as its
 * listener, captures rl_main through getBitmapFromView and hands the image to PrintHelper.
 */
package com.ZensaRia.Activitys;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.print.PrintHelper;

import com.ZensaRia.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PrintOutActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tvStatus_value, tvTransaction_value, tvDateTime_value,tvNumber_value, tvAmount_value,tvNumber,tvMessage_value,tvType;
    private TextView tvTitle;

    private RelativeLayout llPdf;
    private LinearLayout ll_trans;
    private ImageView imgTxnStatus;
    private FloatingActionButton fabNewConversation;
    private Bitmap bitmap;
    private View view_main;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_out);
        init();
    }

    private void init() {
        //INITIALIZE TOOLBAR
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);


        tvStatus_value = (TextView) findViewById(R.id.tvStatus_value);
        tvTransaction_value = (TextView) findViewById(R.id.tvTransaction_value);
        tvDateTime_value = (TextView) findViewById(R.id.tvDateTime_value);
        tvNumber_value = (TextView) findViewById(R.id.tvNumber_value);
        tvAmount_value = (TextView) findViewById(R.id.tvAmount_value);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        tvType = (TextView) findViewById(R.id.tvType);
        // The rl_main layout, which is drawn into the bitmap that gets printed.
        view_main = (RelativeLayout) findViewById(R.id.rl_main);

        tvMessage_value = (TextView) findViewById(R.id.tvMessage_value);
        imgTxnStatus = (ImageView) findViewById(R.id.img_TxnStatus);
        fabNewConversation = (FloatingActionButton) findViewById(R.id.fabNewConversation);
        ll_trans = (LinearLayout) findViewById(R.id.ll_trans);
        llPdf = (RelativeLayout) findViewById(R.id.llPdf);

        fabNewConversation.setOnClickListener(this);

        Bundle extras = new Bundle();
        // getExtras replaces the empty Bundle. It is null when the launching intent had no extras,
        // and in that case finish runs.
        extras = getIntent().getExtras();



        if (extras != null) {
            String type = extras.getString("tvType");
            // For "Money Transfer" in any letter case, the number row is relabelled Narration and
            // ll_trans is hidden.
            if (type.equalsIgnoreCase("Money Transfer")) {
                tvNumber.setText("Narration");
                ll_trans.setVisibility(View.GONE);
            }

            // The status text is compared without regard to case. "Success" gives green with the
            // success icon and "Pending" gives yellow with the pending icon. Any other value, such
            // as "Failed", gives red with the failure icon.
            if (extras.getString("rechargeStatus").equalsIgnoreCase("Success")) {
                tvStatus_value.setTextColor(getResources().getColor(R.color.green_900));
                imgTxnStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_success));
            } else  if (extras.getString("rechargeStatus").equalsIgnoreCase("Pending")){
                tvStatus_value.setTextColor(getResources().getColor(R.color.yellow_700));
                imgTxnStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_pending));
            }else {
                tvStatus_value.setTextColor(getResources().getColor(R.color.red));
                imgTxnStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_failure));
            }
            tvStatus_value.setText(extras.getString("rechargeStatus"));
            tvTransaction_value.setText(extras.getString("transactionID"));
            tvDateTime_value.setText(extras.getString("date"));
            tvNumber_value.setText(extras.getString("number"));
            tvAmount_value.setText(extras.getString("amount"));
            tvMessage_value.setText(extras.getString("message"));
            // The same type string is shown both in the type row and as the toolbar title.
            tvType.setText(extras.getString("tvType"));
            tvTitle.setText(extras.getString("tvType"));

        }else {
            finish();
        }




    }

    @Override
    public void onClick(View view) {
        // Only the floating action button registers this listener, so every click here starts a
        // print.
        doPhotoPrint();
    }

    private void doPhotoPrint() {
        if(view_main !=null){
            PrintHelper photoPrinter = new PrintHelper(this);
            // SCALE_MODE_FIT scales the whole bitmap onto the page and keeps its aspect ratio, so
            // margins may be left.
            photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
            Bitmap bitmap = getBitmapFromView(view_main);
            // The first argument is the print job name shown by the print system.
            photoPrinter.printBitmap("droids.jpg - test print", bitmap);
        }


    }

    private Bitmap getBitmapFromView(View view){
        // Uses the view's current laid-out size. Bitmap.createBitmap throws if the width or height
        // is 0.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        // The background is painted first, or a white fill if there is none, so see-through areas
        // print white. view.draw then paints the content on top.
        if(bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }


}
