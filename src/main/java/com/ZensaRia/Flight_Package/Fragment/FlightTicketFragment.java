/*
 * Shows a flight ticket page in a WebView and lets the user print it. The ticket id is not taken
 * from the fragment arguments but from the host activity's intent extra "ticketID". bindView
 * builds the page address from that id, loads it with JavaScript enabled and wires the print
 * button. The button calls createWebPagePrint, which hands a print adapter made from that same
 * WebView to the system print service on A5 paper.
 */
package com.ZensaRia.Flight_Package.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ZensaRia.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FlightTicketFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled in onCreate from the bundle built by newInstance; both stay null when no arguments
     * bundle was set.
     */
    private String mParam1;
    private String mParam2;

    public FlightTicketFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FlightTicketFragment.
     */
    public static FlightTicketFragment newInstance(String param1, String param2) {
        FlightTicketFragment fragment = new FlightTicketFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_flight_ticket, container, false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        // The host activity must carry a "ticketID" string extra; if it is missing, id is null and
        // the concatenation below appends the text "null" as the TransID value.
        String id = getActivity().getIntent().getStringExtra("ticketID");
        WebView webViewTicket = view.findViewById(R.id.webViewTicket);
        String url = "https://travel-portal.example//FlightTicket.aspx?TransID=" + id;
        webViewTicket.getSettings().setJavaScriptEnabled(true);
        webViewTicket.loadUrl(url);

        FloatingActionButton fb_print = view.findViewById(R.id.fb_print);

        fb_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the WebView created in bindView, so printing renders
                // whatever page that view holds at click time.
                createWebPagePrint(webViewTicket);
            }
        });
    }

    public void createWebPagePrint(WebView webView) {
        PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printDocumentAdapter = webView.createPrintDocumentAdapter();
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A5);
        // print returns the job at once, and the checks below read its state only at that moment.
        // A toast appears only if the job is already completed or failed then; otherwise nothing
        // is shown.
        PrintJob printJob = printManager.print("Ticket Document", printDocumentAdapter, builder.build());

        if (printJob.isCompleted()) {
            Toast.makeText(getActivity(), "Print Completed", Toast.LENGTH_LONG).show();
        } else if (printJob.isFailed()) {
            Toast.makeText(getActivity(), "Print Failed", Toast.LENGTH_LONG).show();
        }
    }
}
