/*
 * Shows a cab fare breakdown as HTML in a full-screen dialog with a transparent background.
 * newInstance stores the fare bean in the caller's bundle and sets that bundle as the arguments.
 * In onCreateView, bindView first resolves the bean, wires the close icon and builds strHtml; only
 * then is the description text set from it. Two layouts are used: a per-km breakup when the
 * approximate distance is positive, and a per-transfer breakup otherwise. Both end with the
 * "fareDetail" string read from the arguments. onStart sizes and clears the window once the dialog
 * exists.
 */
package com.ZensaRia.Cab_package.dialog_fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.ZensaRia.Cab_package.WebService.ResponseBean.GetCabListResponseBean;
import com.ZensaRia.R;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.Objects;

/**
 * The dialog holds no server calls; everything shown comes from the bean and the arguments bundle.
 */
public class FareDetailDialogFragment extends DialogFragment {

    private android.widget.ImageView imgClose;
    private TextView txtDescription;
    private KProgressHUD hud;
    /**
     * Set to the host activity in bindView and used by showToast, so it is null until the view is
     * bound.
     */
    Context context;
    /**
     * Comes from the constructor when built through newInstance; after re-creation it is filled
     * from the "dataBean" argument.
     */
    private GetCabListResponseBean.DataBean dataBean;
    /**
     * Written only by bindView and read by onCreateView right after it; the catch block keeps it
     * non-null.
     */
    private String strHtml;

    /**
     * Fragments re-created by the framework use this constructor, which leaves dataBean null, so
     * bindView falls back to the arguments.
     */
    public FareDetailDialogFragment() {
    }

    /**
     * The bean is kept in this field; newInstance also puts it in the arguments bundle, with the
     * "fareDetail" text, so that a re-created dialog reads it from there.
     */
    public FareDetailDialogFragment(GetCabListResponseBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Takes over the caller's bundle, so it must be non-null; any "fareDetail" string the caller
     * put there is read later from the same arguments.
     */
    public static FareDetailDialogFragment newInstance(Bundle bundle, GetCabListResponseBean.DataBean dataBean) {
        FareDetailDialogFragment fragment = new FareDetailDialogFragment(dataBean);
        bundle.putSerializable("dataBean", dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * bindView must run before setText, because it both finds txtDescription and assigns strHtml.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_fare_detail, container, false);
        bindView(v);
        txtDescription.setText(Html.fromHtml(strHtml));
        return v;
    }

    /**
     * Window changes are made after super.onStart, when the dialog window exists; getDialog is
     * null if the fragment is not shown as a dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // MATCH_PARENT on both axes makes the dialog cover the screen, and the transparent
            // background lets only the inflated layout show.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Every failure here, such as a non-numeric days value or missing arguments, ends in the catch
     * block rather than crashing the view.
     */
    private void bindView(View v) {
        try {
            context = getActivity();
            // Keeps the bean passed to the constructor and reads the serialized copy only when the
            // field is empty.
            if (dataBean == null) {
                dataBean = (GetCabListResponseBean.DataBean) getArguments().getSerializable("dataBean");
            }
            imgClose = v.findViewById(R.id.imgClose);
            txtDescription = v.findViewById(R.id.txtDescription);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Throws if the fragment has no dialog, which cannot happen while this close
                    // icon is shown inside one.
                    Objects.requireNonNull(getDialog()).dismiss();
                }
            });
            // days is a string, so "2" gives 2 and "abc" throws a NumberFormatException into the
            // catch block.
            int day = Integer.parseInt(dataBean.getDays());
            // Zero days is billed as one day, so with days "0" and driver charges 300 the
            // allowance row shows 1 X 300 = 300 instead of 0.
            if (day == 0) day = 1;
            // Trips with an approximate distance are priced per km, others per transfer
            if (dataBean.getApproxDistance() > 0) {
                // GST here is computed from the basic rate, for example 2000 at "5" percent gives
                // 2000 * 5 / 100 = 100.0, but the total is the bean's own totalAmount and is not
                // summed from these rows.
                strHtml = "<span><strong><font color=red size=\"20\">Fare Breakup :</font></strong><br>" +
                        "Approx. Roundtrip distance : " + dataBean.getApproxDistance() + " Kms.<br> " +
                        "Minimum charged distance :  " +
                        " &nbsp;" + dataBean.getMinimumChargedDistance() + " Kms / Day " +
                        "  <br><br>" +
                        " <table style=\"margin-bottom: 10px;\" class=\"tapgap\" width=\"100%\" border=\"0\" align=\"left\">" +
                        "<tbody>" +
                        "<tr>" +
                        "<td width=\"33.33%\">Estimated Km charged</td>" +
                        "<td width=\"33.33%\">" + dataBean.getApproxDistance() + " Km X " + dataBean.getPerKm() + " Rs/Km</td>" +
                        "<td width=\"33.33%\"> = Rs. " + dataBean.getBasicRate() + " /-</td>" +
                        "</tr>" +
                        "<tr>" +
                        "<td>Driver Allowance </td>" +
                        "<td style=\"color: #1f8bf5 !important;\">Rs." + dataBean.getDriverCharges() + "  X " + day + " Days</td>" +
                        "<td style=\"color: #1f8bf5 !important;\">=  Rs. " + ((day * dataBean.getDriverCharges()) + " /-</td>") +
                        "</tr>" +
                        "<tr>" +
                        "<td>GST   </td>" +
                        "<td>" + dataBean.getServiceTax() + " % GST On Rs." + dataBean.getBasicRate() + "</td>" +
                        "<td>= Rs. " + (dataBean.getBasicRate() * Double.parseDouble(dataBean.getServiceTax()) / 100) + " /-</td>" +
                        "</tr>" +
                        "<tr>" +
                        "</tr>" +
                        "<tr>" +
                        "<td>-</td>" +
                        "</tr>" +
                        "                    <tr>" +
                        "                        <td><b></br>Total Cost  </b></td>" +
                        "                        <td></td>" +
                        "                        <td><b>= Rs. " + dataBean.getTotalAmount() + "/-</b></td>" +
                        "                    </tr>" +
                        "                </tbody>" +
                        "            </table>" +
                        "            <br>" +
                        "            <em><b class=\"blue\">Extra Charges :</b> </em><b>If you will use car/cab more than " + dataBean.getApproxDistance() + " Kms , extra charges as follows: </b>" +
                        "            <br>" +
                        "            After " + " &nbsp;" + dataBean.getApproxDistance() + "Kms :  " +
                        "          +  <label class=\"WebRupee\">Rs</label>&nbsp;&nbsp;" + dataBean.getPerKm() + " per km charges" +
                        "<br>" +
                        "            <br>" +
                        "            " + getArguments().getString("fareDetail") + " </span>";

            } else {
                // Here the GST amount comes from the bean's serviceTaxAmount, and the total row
                // shows the raw days string rather than the adjusted day value.
                strHtml = "<strong><font color=red size=\"20\">Fare Details</font></strong><br>" +
                        "            <strong class=\"text-red\">Fare Breakup :</strong>" +
                        "<table style=\"margin-bottom: 10px;\" width=\"100%\" border=\"0\" align=\"left\">" +
                        "                <tbody>" +
                        "                    <tr>" +
                        "                        <td width=\"33.33%\">Basic Fare </td>" +
                        "                        <td width=\"33.33%\">Per Transfer </td>" +
                        "                        <td width=\"33.33%\">= RS. " + dataBean.getTransferBasicRate() + "</td> " +
                        "                    </tr>" +
                        "                    <tr>" +
                        "                        <td width=\"33.33%\">GST </td>" +
                        "                        <td width=\"33.33%\">" + dataBean.getServiceTax() + " % GST On " + dataBean.getTransferBasicRate() + "</td>" +
                        "                        <td width=\"33.33%\">=" +
                        "                          Rs. " + dataBean.getServiceTaxAmount() + "/- " +
                        "                        </td>" +
                        "                    </tr>" +
                        "                    <tr>" +
                        "</tr>" +
                        "                    <tr>" +
                        "                        <td>-</td>" +
                        "                    </tr>" +
                        "                    <tr>" +
                        "                        <td><b><br>Total Cost  </b></td>" +
                        "                        <td><b>" + dataBean.getTransferBasicRate() + " X " + dataBean.getDays() + " days</b></td>" +
                        "                        <td><b>= Rs. " + dataBean.getTotalAmount() + "/-</b></td>" +
                        "                    </tr>" +
                        "                </tbody>" +
                        "            </table>" +
                        "            <br>" +
                        "            <em><b class=\"blue\">Extra Charges :</b> </em>" +
                        "            <br>" +
                        "            Waiting Charges :" +
                        "            <br>" +
                        "            +&nbsp;<label class=\"WebRupee\">Rs</label>&nbsp;&nbsp;" + dataBean.getWaitingChargesPerHour() + " Per Hour." +
                        "<br>" +
                        "            <span>" +
                        "            <br>" + getArguments().getString("fareDetail") + " </span>";
            }

        } catch (Exception e) {
            // Logged. strHtml is assigned after the whole string is built, so a throw part way
            // through leaves its earlier value, or "" on the first bind.
            e.printStackTrace();
            // Ensures Html.fromHtml in onCreateView always receives a string, even when the first
            // build fails.
            if (strHtml == null) strHtml = "";
        }
    }

    /**
     * The empty-string prefix turns a null msg into the text "null", and a failure to show the
     * toast is only logged.
     */
    private void showToast(String msg) {
        try {
            Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

}
