/*
 * Shows a single web page in a dialog: onCreateView inflates the layout, sets a plain
 * WebViewClient and loads the URL taken from the arguments.
 */
package com.ZensaRia.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.ZensaRia.R;

/**
 * Dialog that shows the page whose address comes in the "webViewURL" argument.
 */
public class WebViewFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_web_view, container, false);
        WebView webView = v.findViewById(R.id.webView);
        // With a WebViewClient set, links tapped in the page load inside this WebView rather than
        // going to a browser app.
        webView.setWebViewClient(new WebViewClient());
        // The "webViewURL" argument has to be set before the dialog is shown.
        webView.loadUrl(getArguments().getString("webViewURL"));
        return v;
    }
}
