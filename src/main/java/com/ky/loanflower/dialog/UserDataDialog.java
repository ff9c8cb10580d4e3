/*
 * Builds a dialog whose content is one inflated layout. The Builder collects the context, style,
 * outside-touch flag and inflated view, and build hands them to the private constructor, which
 * applies them. Click listeners are attached to views of the layout during building, before the
 * dialog exists, so view must be called before addViewOnclick.
 */
package com.ky.loanflower.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * 自定义布局的弹框，由 Builder 创建：
 * new UserDataDialog.Builder(ctx).view(layout).style(style).addViewOnclick(id, l).build()
 */
public class UserDataDialog extends Dialog {

    private UserDataDialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        // This must run before setContentView, because the platform rejects window features
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 内容在创建时就设置，findViewById 随时可用
        setContentView(builder.view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
    }

    public static final class Builder {
        private Context context;
        /**
         * A value of 0 makes Dialog fall back to the default dialog style of the context's theme.
         */
        private int resStyle = 0;
        private boolean cancelTouchout;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int resView) {
            // The layout is inflated with no parent, so the layout_ attributes of its root element
            // are not applied.
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        /**
         * 点击弹框外部是否关闭
         */
        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

        /**
         * 给布局中的控件设置点击事件（需先调用 view）
         */
        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        public UserDataDialog build() {
            return new UserDataDialog(this, resStyle);
        }
    }
}
