package com.qiyukf.unicorn.api;

import android.content.Context;

/**
 * Stand-in for the chat SDK's link listener: called with the product card's link when it is tapped.
 */
public interface OnMessageItemClickListener {
    void onURLClicked(Context context, String url);
}
