package com.qiyukf.unicorn.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat SDK's chat screen, views built in code: a title bar (the caller's left view
 * and the title), the product card (title, price note, picture link, description; a tap hands its
 * link to the options' OnMessageItemClickListener), the list of lines sent, and an EditText with a
 * send button that adds its text to that list. While shown it tells Unicorn, which then counts the
 * agent's lines as read.
 */
public class ServiceMessageFragment extends Fragment {
    private String title;
    private ConsultSource source;
    private ViewGroup leftView;
    private YSFOptions options;
    private List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public ServiceMessageFragment bind(String title, ConsultSource source, ViewGroup leftView, YSFOptions options, List<String> lines) {
        this.title = title;
        this.source = source;
        this.leftView = leftView;
        this.options = options;
        this.lines = lines;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        UICustomization ui = options == null ? null : options.uiCustomization;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        if (leftView != null) {
            if (leftView.getParent() != null) {
                ((ViewGroup) leftView.getParent()).removeView(leftView);
            }
            bar.addView(leftView);
        }
        TextView titleView = new TextView(context);
        titleView.setText(title);
        bar.addView(titleView);
        if (ui != null) {
            bar.setBackgroundColor(ui.titleBackgroundColor);
        }
        root.addView(bar);
        final ProductDetail card = source == null ? null : source.productDetail;
        if (card != null && card.show == 1) {
            TextView cardView = cardText(context, card.title, card.note, card.picture, card.desc);
            root.addView(cardView);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (options != null && options.onMessageItemClickListener != null && !TextUtils.isEmpty(card.url)) {
                        options.onMessageItemClickListener.onURLClicked(context, card.url);
                    }
                }
            });
        }
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, lines);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout input = new LinearLayout(context);
        final EditText edit = new EditText(context);
        input.addView(edit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        if (ui != null) {
            send.setBackgroundColor(ui.buttonBackgroundColorList);
            send.setTextColor(ui.buttonTextColor);
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edit.getText().toString().trim();
                if (!text.isEmpty()) {
                    // Sending only adds the text to this list, the one Unicorn keeps for the user;
                    // unlike the SDK's chat screen, nothing is delivered to an agent or a server.
                    adapter.add(text);
                    edit.setText("");
                }
            }
        });
        input.addView(send);
        root.addView(input);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Unicorn.chatShown(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        Unicorn.chatShown(null);
    }

    private static TextView cardText(Context context, String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }
}
