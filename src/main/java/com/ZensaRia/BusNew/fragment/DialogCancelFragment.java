/*
 * Confirmation dialog for cancelling a bus ticket. onCreateView reads a penalty reply from the
 * arguments and prints the fare, charge and refund. No only dismisses, and Yes runs cancelTicket.
 * cancelTicket posts a CancelTicket request through the WebService client and reports the result
 * by toast. Only when responseStatus is 1 does it close the dialog and its activity; otherwise the
 * dialog stays open so Yes can be pressed again.
 */
package com.ZensaRia.BusNew.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.ZensaRia.BusNew.Bus_ResponseBean.GetCancellationPanaltyResponseBean;
import com.ZensaRia.R;
import com.ZensaRia.Utils.PrefManager;
import com.ZensaRia.WebService.BUS_APIService;
import com.ZensaRia.WebService.Bus_ResponseBean.GetCancellationResponseBean;
import com.ZensaRia.WebService.RetrofitBuilder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the cancellation penalty passed as "response" and, on confirmation, cancels the ticket
 * ("TransactionID", "TransportID", "BookingID"). The refund goes back to the wallet; the ticket
 * screen then closes.
 */
public class DialogCancelFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cancel_ticket, container, false);
        // The arguments must hold "response" as this BusNew subclass; a missing bundle or key
        // fails with a NullPointerException, and the parent class alone fails the cast.
        GetCancellationPanaltyResponseBean penalty = (GetCancellationPanaltyResponseBean) getArguments().getSerializable("response");
        GetCancellationPanaltyResponseBean.CancellationPenaltyOutputBean output = penalty.getCancellationPenaltyOutput();
        // Example: a total fare of 500 shows as "Total Fare : " followed by the Rs string, a space
        // and 500; the charge and refund lines are built the same way.
        String rs = getString(R.string.Rs) + " ";
        ((TextView) view.findViewById(R.id.txt_total_fare)).setText("Total Fare : " + rs + output.getTotalFare());
        ((TextView) view.findViewById(R.id.txt_cancel_charge)).setText("Cancellation Charge : " + rs + output.getCancellationCharge());
        ((TextView) view.findViewById(R.id.txt_refund)).setText("Refund : " + rs + output.getRefundAmount());
        view.findViewById(R.id.btn_cancel_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelTicket();
            }
        });
        return view;
    }

    private void cancelTicket() {
        // Captured when Yes is clicked, so the callback still has a context even if it runs after
        // the fragment is detached and getActivity() would return null.
        final Activity activity = getActivity();
        HashMap<String, String> user = new PrefManager(activity).getUserDetails();
        HashMap<String, String> params = new HashMap<>();
        try {
            // Builds
            // {"MethodName":"CancelTicket","UserID":…,"Password":…,"Data":{"CancellationInput":{"TransactionId":…,"TransportId":…,"BookingId":…}}};
            // the argument keys end in "ID" while the JSON keys end in "Id", and a missing
            // argument leaves its JSON key out.
            JSONObject input = new JSONObject();
            input.put("TransactionId", getArguments().getString("TransactionID"));
            input.put("TransportId", getArguments().getString("TransportID"));
            input.put("BookingId", getArguments().getString("BookingID"));
            JSONObject cancelJSON = new JSONObject();
            cancelJSON.put("MethodName", "CancelTicket");
            cancelJSON.put("UserID", user.get("userId"));
            cancelJSON.put("Password", user.get("password"));
            cancelJSON.put("Data", new JSONObject().put("CancellationInput", input));
            // The whole JSON goes out as one form field "Request"; if a JSONException occurs,
            // params stays empty and the call is still sent.
            params.put("Request", cancelJSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the WebService RetrofitBuilder and BUS_APIService, not the BusNew classes of the
        // same names.
        RetrofitBuilder.getClient().create(BUS_APIService.class).getCancellation(params).enqueue(new Callback<GetCancellationResponseBean>() {
            @Override
            public void onResponse(Call<GetCancellationResponseBean> call, Response<GetCancellationResponseBean> response) {
                if (response.body() == null) {
                    Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
                } else if (response.body().getResponseStatus() == 1) {
                    Toast.makeText(activity, "Ticket Cancelled. Refund : " + activity.getString(R.string.Rs) + " "
                            + response.body().getCancellationOutput().getRefundAmount(), Toast.LENGTH_LONG).show();
                    // Finishing the host activity returns to BusNew MainActivity, whose onResume
                    // reloads the list so the booking shows its new status.
                    dismiss();
                    activity.finish();
                } else {
                    Toast.makeText(activity, response.body().getFailureRemarks(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetCancellationResponseBean> call, Throwable t) {
                // The dialog stays open on failure and on a null body, so Yes can be pressed
                // again.
                Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
