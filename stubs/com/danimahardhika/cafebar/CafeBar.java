// Stand-in for CafeBar (the library is not served): a bar at the bottom of the activity's content
// with an icon, a text cut to maxLines and two buttons, each calling its callback with the bar.
package com.danimahardhika.cafebar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The Builder gathers the settings, and build hands that same Builder to the bar, so nothing is
 * read from it until show. Each show lays out a fresh row of icon, text, then the negative and
 * positive buttons, and adds it at the bottom of the activity's content frame. Unless autoDismiss
 * was turned off, show also posts a removal after duration milliseconds. dismiss detaches whatever
 * row the last show made.
 */
public class CafeBar {
    private final Builder builder;
    private LinearLayout bar;

    private CafeBar(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public void show() {
        Context context = builder.context;
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(24, 16, 24, 16);
        bar.setBackgroundColor(builder.theme.background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(builder.icon);
        bar.addView(icon);

        TextView content = new TextView(context);
        content.setText(builder.content);
        content.setTextColor(builder.theme.text);
        content.setMaxLines(builder.maxLines);
        content.setEllipsize(TextUtils.TruncateAt.END);
        content.setPadding(24, 0, 24, 0);
        bar.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        addButton(builder.negativeText, builder.negativeColor, builder.onNegative);
        addButton(builder.positiveText, builder.positiveColor, builder.onPositive);

        // The builder's context must be an Activity, or this cast throws ClassCastException.
        ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (builder.autoDismiss) {
            bar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, builder.duration);
        }
    }

    private void addButton(String text, int color, final CafeBarCallback callback) {
        TextView button = new TextView(builder.context);
        button.setText(text);
        button.setTextColor(color);
        button.setPadding(24, 16, 24, 16);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.OnClick(CafeBar.this);
            }
        });
        bar.addView(button);
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) bar.getParent();
        if (parent != null) {
            parent.removeView(bar);
        }
    }

    public static class Builder {
        private final Context context;
        private CafeBarTheme theme;
        private int icon;
        private String content;
        private int maxLines;
        private int duration;
        private boolean autoDismiss = true;
        private String positiveText;
        private int positiveColor;
        private CafeBarCallback onPositive;
        private String negativeText;
        private int negativeColor;
        private CafeBarCallback onNegative;

        Builder(Context context) {
            this.context = context;
        }

        public Builder theme(CafeBarTheme theme) {
            this.theme = theme;
            return this;
        }

        public Builder icon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder content(int content) {
            this.content = context.getString(content);
            return this;
        }

        public Builder maxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder positiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder positiveText(int positiveText) {
            return positiveText(context.getString(positiveText));
        }

        public Builder positiveColor(int positiveColor) {
            this.positiveColor = positiveColor;
            return this;
        }

        public Builder onPositive(CafeBarCallback onPositive) {
            this.onPositive = onPositive;
            return this;
        }

        public Builder negativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder negativeText(int negativeText) {
            return negativeText(context.getString(negativeText));
        }

        public Builder negativeColor(int negativeColor) {
            this.negativeColor = negativeColor;
            return this;
        }

        public Builder onNegative(CafeBarCallback onNegative) {
            this.onNegative = onNegative;
            return this;
        }

        public CafeBar build() {
            return new CafeBar(this);
        }
    }
}
