/*
 * Shows a list of items as a vertically flipping ticker. SimpleMF turns each item into a styled
 * single-line TextView, and SimpleMarqueeView, a ViewFlipper, holds those views as its pages.
 * Linking them with setMarqueeFactory shares the view list, and each later setData call rebuilds
 * the list and refills the flipper, so data and link may come in either order.
 */
package com.ky.loanflower.tools.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字跑马灯：SimpleMF 把数据做成 TextView，SimpleMarqueeView 上下翻动显示
 */
public class MarqueeTextUtil {

    /**
     * 每条数据一个单行 TextView；绑定了 SimpleMarqueeView 时，设置数据即刷新它
     */
    public static class SimpleMF<E> {
        private Context mContext;
        /**
         * Shared with the attached flipper; these same TextView objects become its children.
         */
        private List<View> mViews = new ArrayList<>();
        private SimpleMarqueeView mMarqueeView;

        public SimpleMF(Context context) {
            mContext = context;
        }

        public void setData(List<E> data) {
            mViews.clear();
            for (E item : data) {
                TextView textView = new TextView(mContext);
                // String.valueOf lets any element type work; a null element shows as "null".
                textView.setText(String.valueOf(item));
                // setTextSize(float) takes its value in sp.
                textView.setTextSize(13);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                mViews.add(textView);
            }
            if (mMarqueeView != null) {
                mMarqueeView.setViews(mViews);
            }
        }

        /**
         * Pushes the current views at once, so data set before linking still appears.
         */
        private void attach(SimpleMarqueeView marqueeView) {
            mMarqueeView = marqueeView;
            marqueeView.setViews(mViews);
        }
    }

    /**
     * 跑马灯控件，XML 中写作 &lt;view class="...MarqueeTextUtil$SimpleMarqueeView"/&gt;
     */
    public static class SimpleMarqueeView extends ViewFlipper {

        public SimpleMarqueeView(Context context) {
            this(context, null);
        }

        public SimpleMarqueeView(Context context, AttributeSet attrs) {
            super(context, attrs);
            // 下一条从下方进入，当前条向上移出
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
        }

        /**
         * The values are RELATIVE_TO_SELF fractions. Going from 1f to 0f starts one view height
         * below and ends in place; going from 0f to -1f ends one height above. Each slide lasts
         * 500 ms.
         */
        private static Animation slide(float fromY, float toY) {
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
            animation.setDuration(500);
            return animation;
        }

        public void setMarqueeFactory(SimpleMF<?> factory) {
            factory.attach(this);
        }

        private void setViews(List<View> views) {
            // Old pages are cleared first, so a new data set replaces the pages rather than adding
            // to them.
            removeAllViews();
            for (View view : views) {
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }
}
