/*
 * Plain holder that pairs a key name with a URL and a TextView reference. The getters and setters
 * store and return the fields with no checks.
 */
package com.ZensaRia.OfflineBoxBased.Model;

import android.widget.TextView;

public class UploadImageBean {

    String KeyName,url;
    TextView textView;

    public String getKeyName() {
        return KeyName;
    }

    public void setKeyName(String keyName) {
        KeyName = keyName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
