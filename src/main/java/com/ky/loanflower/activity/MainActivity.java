package com.ky.loanflower.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.ky.loanflower.R;
import com.ky.loanflower.event.MessageEvent;
import com.ky.loanflower.fragment.HomeFragment;
import com.ky.loanflower.fragment.MatchFragment;
import com.ky.loanflower.fragment.MyFragment;
import com.ky.loanflower.tools.utils.Constants;

/**
 * Home screen with the Home, Match and My tabs. view_main is the overlay the update popups show
 * behind; it is handed to the fragments before their views are made.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_match)
    RadioButton rbMatch;
    @BindView(R.id.rb_my)
    RadioButton rbMy;
    @BindView(R.id.view_main)
    View viewMain;

    private HomeFragment homeFragment;
    private Fragment[] fragments;
    private RadioButton[] tabs;

    @Override
    public int getThemeColor() {
        return Color.parseColor("#ffffff");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        homeFragment = new HomeFragment();
        homeFragment.setView_main(viewMain);
        MyFragment myFragment = new MyFragment();
        myFragment.setView_main(viewMain);
        fragments = new Fragment[]{homeFragment, new MatchFragment(), myFragment};
        tabs = new RadioButton[]{rbHome, rbMatch, rbMy};
        selectTab(0);
        //网络变化提示
        setReceiver();
    }

    @OnClick({R.id.rb_home, R.id.rb_match, R.id.rb_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_home:
                selectTab(0);
                break;
            case R.id.rb_match:
                selectTab(1);
                break;
            case R.id.rb_my:
                selectTab(2);
                break;
        }
    }

    /**
     * Shows the fragment at index (0 home, 1 match, 2 my) and hides the others; each fragment is
     * added the first time it is shown.
     */
    private void selectTab(int index) {
        tabs[index].setChecked(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.fl_main_content, fragments[i]);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * An event flagged "mainactivity" selects the tab its "index" names, as AboutUsActivity posts
     * on leaving.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        bundle = event.getBundle();
        if (Constants.ACTIVITY_MAIN.equals(bundle.getString("flag"))) {
            selectTab(bundle.getInt("index"));
        }
    }

    @Override
    public void onBackPressed() {
        // An open update popup is closed first.
        if (homeFragment.getUpdateApp() != null && homeFragment.getUpdateApp().isShow()) {
            homeFragment.getUpdateApp().dissmiss();
            return;
        }
        super.onBackPressed();
    }
}
