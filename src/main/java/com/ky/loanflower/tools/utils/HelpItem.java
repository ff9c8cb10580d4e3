/*
 * Builds an expandable help entry from a LinearLayout, with a title row, two arrow icons and an
 * info text that is shown or hidden. Its children are declared in XML with the listed ids and
 * looked up once inflation finishes. setTitleAndInfo and setArrowShow work only after that point.
 */
package com.ky.loanflower.tools.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ky.loanflower.R;

public class HelpItem extends LinearLayout{
    private RelativeLayout mRlHelpTitleLayout;
    private TextView mTvHelpTitle;
    private TextView mTvHelpInfo;
    private ImageView mIvArrowRight;
    private ImageView mIvArrowDown;

    public HelpItem(Context context) {
        super(context);
    }

    public HelpItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HelpItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children exist only after inflation completes, which is why the lookups happen here and not
     * in the constructors; any id missing from the layout leaves its field null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRlHelpTitleLayout = findViewById(R.id.id_rl_help_title);
        mTvHelpTitle = findViewById(R.id.id_tv_title);
        mTvHelpInfo = findViewById(R.id.id_tv_info);
        mIvArrowRight = findViewById(R.id.id_iv_arrow_right);
        mIvArrowDown = findViewById(R.id.id_iv_arrow_down);



    }

    public void setTitleAndInfo(String title,String info){
        mTvHelpTitle.setText(title);
        mTvHelpInfo.setText(info);
    }

    /**
     * The right arrow's visibility serves as the state: if visible, the item expands (down arrow
     * and info shown), otherwise it collapses; the three views must start in matching states for
     * the toggle to stay consistent.
     */
    public void setArrowShow(){
        if(mIvArrowRight.getVisibility()==VISIBLE){
            mIvArrowRight.setVisibility(GONE);
            mIvArrowDown.setVisibility(VISIBLE);
            mTvHelpInfo.setVisibility(VISIBLE);
        }else{
            mIvArrowRight.setVisibility(VISIBLE);
            mIvArrowDown.setVisibility(GONE);
            mTvHelpInfo.setVisibility(GONE);
        }
    }
}
