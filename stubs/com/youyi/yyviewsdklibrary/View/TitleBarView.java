package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's UI library com.youyi.yyviewsdklibrary, which no registry serves.
 * A bar with a back word, the title and a menu word; a layout sets them with the plain
 * attributes back, title and menu. A word left unset is not shown.
 */
public class TitleBarView extends LinearLayout {

    public interface onItemClickListener {
        void onBackClick(android.view.View view);

        void onMenuClick(android.view.View view);

        void onTitleClick(android.view.View view);
    }

    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFF1296DB);
        mBack = addWord(attrs == null ? null : attrs.getAttributeValue(null, "back"), 0);
        mTitle = addWord(attrs == null ? null : attrs.getAttributeValue(null, "title"), 1);
        mMenu = addWord(attrs == null ? null : attrs.getAttributeValue(null, "menu"), 0);
        mTitle.setTextSize(18);
    }

    private TextView addWord(String text, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 0, 32, 0);
        view.setVisibility(weight == 0 && text == null ? GONE : VISIBLE);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.MATCH_PARENT, weight));
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        mBack.setOnClickListener(listener::onBackClick);
        mTitle.setOnClickListener(listener::onTitleClick);
        mMenu.setOnClickListener(listener::onMenuClick);
    }
}
