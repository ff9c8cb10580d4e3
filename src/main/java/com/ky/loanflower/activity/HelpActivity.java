/*
 * Shows a help screen of twelve HelpItem rows, each filled with a title and info string from
 * resources and reacting to taps. initData sets the title and calls init, which finds the twelve
 * views, registers this activity as their click listener and then sets their texts. onClick
 * matches the tapped view's id to its row and calls setArrowShow on that row only. The id_iv_back
 * id is routed to onBackPressed, which ends in the superclass back handling.
 */
package com.ky.loanflower.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.ky.loanflower.R;
import com.ky.loanflower.tools.utils.HelpItem;
import com.ky.loanflower.tools.utils.SizeUtil;

/**
 * @describe：${帮助}
 */
public class HelpActivity extends BaseActivity{

    /**
     * One field per help row: field n holds the view with id id_ll_helpn, assigned in initViews
     * and used by initEvents, setTextHelp and onClick.
     */
    private HelpItem mHelpItem1;
    private HelpItem mHelpItem2;
    private HelpItem mHelpItem3;
    private HelpItem mHelpItem4;
    private HelpItem mHelpItem5;
    private HelpItem mHelpItem6;
    private HelpItem mHelpItem7;
    private HelpItem mHelpItem8;
    private HelpItem mHelpItem9;
    private HelpItem mHelpItem10;
    private HelpItem mHelpItem11;
    private HelpItem mHelpItem12;

    /**
     * Returns opaque white, parsed from the hex string on each call.
     */
    @Override
    public int getThemeColor() {
        return Color.parseColor("#ffffff");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initData() {
        setTitleContent("帮助中心");
        init();
    }

    /**
     *  初始化
     *
     */
    private void init() {
        // initViews must run first, because initEvents and setTextHelp dereference the fields it
        // assigns; with the order swapped they would throw NullPointerException.
        initViews();
        initEvents();
        setTextHelp();
    }

    /**
     *  findViewById
     *
     */
    private void initViews() {
        // Each assignment throws ClassCastException if the layout puts a view other than HelpItem
        // under that id.
        mHelpItem1 = findViewById(R.id.id_ll_help1);
        mHelpItem2 = findViewById(R.id.id_ll_help2);
        mHelpItem3 = findViewById(R.id.id_ll_help3);
        mHelpItem4 = findViewById(R.id.id_ll_help4);
        mHelpItem5 = findViewById(R.id.id_ll_help5);
        mHelpItem6 = findViewById(R.id.id_ll_help6);
        mHelpItem7 = findViewById(R.id.id_ll_help7);
        mHelpItem8 = findViewById(R.id.id_ll_help8);
        mHelpItem9 = findViewById(R.id.id_ll_help9);
        mHelpItem10 = findViewById(R.id.id_ll_help10);
        mHelpItem11 = findViewById(R.id.id_ll_help11);
        mHelpItem12 = findViewById(R.id.id_ll_help12);
     }

    /**
     *  Listener
     *
     */
    private void initEvents() {
        // Passing this works because the activity is itself a View.OnClickListener; every tap on a
        // row arrives in onClick below.
        mHelpItem1.setOnClickListener(this);
        mHelpItem2.setOnClickListener(this);
        mHelpItem3.setOnClickListener(this);
        mHelpItem4.setOnClickListener(this);
        mHelpItem5.setOnClickListener(this);
        mHelpItem6.setOnClickListener(this);
        mHelpItem7.setOnClickListener(this);
        mHelpItem8.setOnClickListener(this);
        mHelpItem9.setOnClickListener(this);
        mHelpItem10.setOnClickListener(this);
        mHelpItem11.setOnClickListener(this);
        mHelpItem12.setOnClickListener(this);
    }

    /**
     * Each row gets a pair of string resources, the first as its title and the second as its info
     * text; the texts are read through SizeUtil.getString.
     */
    private void setTextHelp() {
        mHelpItem1.setTitleAndInfo(SizeUtil.getString(R.string.help_2), SizeUtil.getString(R.string.help_3));
        mHelpItem2.setTitleAndInfo(SizeUtil.getString(R.string.help_4), SizeUtil.getString(R.string.help_5));
        mHelpItem3.setTitleAndInfo(SizeUtil.getString(R.string.help_6), SizeUtil.getString(R.string.help_7));
        mHelpItem4.setTitleAndInfo(SizeUtil.getString(R.string.help_9), SizeUtil.getString(R.string.help_10));
        mHelpItem5.setTitleAndInfo(SizeUtil.getString(R.string.help_11), SizeUtil.getString(R.string.help_12));
        mHelpItem6.setTitleAndInfo(SizeUtil.getString(R.string.help_13), SizeUtil.getString(R.string.help_14));
        mHelpItem7.setTitleAndInfo(SizeUtil.getString(R.string.help_16), SizeUtil.getString(R.string.help_17));
        mHelpItem8.setTitleAndInfo(SizeUtil.getString(R.string.help_18), SizeUtil.getString(R.string.help_19));
        mHelpItem9.setTitleAndInfo(SizeUtil.getString(R.string.help_20), SizeUtil.getString(R.string.help_21));
        mHelpItem10.setTitleAndInfo(SizeUtil.getString(R.string.help_22), SizeUtil.getString(R.string.help_23));
        mHelpItem11.setTitleAndInfo(SizeUtil.getString(R.string.help_24), SizeUtil.getString(R.string.help_25));
        mHelpItem12.setTitleAndInfo(SizeUtil.getString(R.string.help_26), SizeUtil.getString(R.string.help_27));
    }

    /**
     *  按钮点击事件
     *
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; an id not listed here matches no case and does
        // nothing.
        switch (v.getId()) {

            case R.id.id_iv_back:
                onBackPressed();
                break;

            // Each case touches only the row that was tapped, so the other rows keep their current
            // state.
            case R.id.id_ll_help1:
                mHelpItem1.setArrowShow();
                break;
            case R.id.id_ll_help2:
                mHelpItem2.setArrowShow();
                break;
            case R.id.id_ll_help3:
                mHelpItem3.setArrowShow();
                break;
            case R.id.id_ll_help4:
                mHelpItem4.setArrowShow();
                break;
            case R.id.id_ll_help5:
                mHelpItem5.setArrowShow();
                break;
            case R.id.id_ll_help6:
                mHelpItem6.setArrowShow();
                break;
            case R.id.id_ll_help7:
                mHelpItem7.setArrowShow();
                break;
            case R.id.id_ll_help8:
                mHelpItem8.setArrowShow();
                break;
            case R.id.id_ll_help9:
                mHelpItem9.setArrowShow();
                break;
            case R.id.id_ll_help10:
                mHelpItem10.setArrowShow();
                break;
            case R.id.id_ll_help11:
                mHelpItem11.setArrowShow();
                break;
            case R.id.id_ll_help12:
                mHelpItem12.setArrowShow();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("index", 2);
        intent.putExtras(bundle);
        super.onBackPressed();
    }


}
