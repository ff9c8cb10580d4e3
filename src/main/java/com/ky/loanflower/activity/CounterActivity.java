/*
 * Loan calculator screen: two tabs pick the repayment method (equal instalments or equal
 * principal) and two buttons compute or clear the results. Every click goes through onViewClicked,
 * which stores the chosen method in setSwitchover and passes the view id to switChover. switChover
 * restyles the buttons, clears stale results when the tab changes, and on compute checks the three
 * inputs before calling countIne or count. Those methods read and parse the inputs again and write
 * the results from the utility classes straight into the result views.
 */
package com.ky.loanflower.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ky.loanflower.R;
import com.ky.loanflower.tools.utils.CountUtils;
import com.ky.loanflower.tools.utils.PrincipalAndInterestEquals;
import com.ky.loanflower.tools.utils.ShowToast;

public class CounterActivity extends BaseActivity {

    @BindView(R.id.average_interest_tv)
    TextView averageInterestTv;
    @BindView(R.id.average_capital_tv)
    TextView averageCapitalTv;
    @BindView(R.id.loan_rental_ed)
    EditText loanRentalEd;
    @BindView(R.id.loan_deadline_ed)
    EditText loanDeadlineEd;
    @BindView(R.id.monthly_interest_ed)
    EditText monthlyInterestEd;
    @BindView(R.id.begin_count_tv)
    TextView beginCountTv;
    @BindView(R.id.again_count_tv)
    TextView againCountTv;
    @BindView(R.id.monthly_refund_tv)
    TextView monthlyRefundTv;
    @BindView(R.id.monthly_reduce_line)
    LinearLayout monthlyReduceLine;
    @BindView(R.id.monthly_reduce_tv)
    TextView monthlyReduceTv;
    @BindView(R.id.interest_rental_tv)
    TextView interestRentalTv;
    @BindView(R.id.capital_interest_tv)
    TextView capitalInterestTv;

    /**
     * 1 selects countIne and 2 selects count; it starts at 1, so computing without touching a tab
     * uses countIne.
     */
    private int setSwitchover=1;
    @Override
    public int getThemeColor() {
        return Color.parseColor("#ffffff");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_counter;
    }

    @Override
    protected void initData() {

        setTitleContent("贷款计算器");
    }


    /**
     * setSwitchover is set before switChover runs, so a later compute uses the newly chosen
     * method; the back icon is bound here too and leads to this class's onBackPressed.
     */
    @OnClick({R.id.average_interest_tv, R.id.average_capital_tv,  R.id.id_iv_back,
            R.id.begin_count_tv, R.id.again_count_tv})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.average_interest_tv:
                setSwitchover=1;        //等额本息
                switChover(R.id.average_interest_tv);
                break;
            case R.id.average_capital_tv:
                setSwitchover=2;        //等额本金
                switChover(R.id.average_capital_tv);
                break;


            case R.id.begin_count_tv:
                 switChover(R.id.begin_count_tv);
                break;
            case R.id.again_count_tv:
                switChover(R.id.again_count_tv);
                break;
            case R.id.id_iv_back:
                onBackPressed();
                break;
        }
    }
    private void switChover(int id) {
        // These strings are only tested for emptiness; count and countIne read the fields again to
        // parse them.
        String loanRental = loanRentalEd.getText().toString().trim();
        String month = loanDeadlineEd.getText().toString().trim();
        String monthlyInteres = monthlyInterestEd.getText().toString().trim();

        switch (id){
            case R.id.begin_count_tv:
                beginCountTv.setTextColor(getResources().getColor(R.color.white));
                againCountTv.setTextColor(getResources().getColor(R.color.bg_blue2));
                beginCountTv.setBackgroundResource(R.drawable.btn_count_blue);
                againCountTv.setBackgroundResource(R.drawable.btn_count_white);
                 // Checks stop at the first empty field: with the amount filled in and the term
                 // empty, only the term prompt shows and nothing is computed. Emptiness is the
                 // only test, so a term such as 12.5 reaches Integer.valueOf, which throws
                 // NumberFormatException.
                 if (TextUtils.isEmpty(loanRental)) {
                     ShowToast.Short("请输入贷款总额");
                }else if (TextUtils.isEmpty(month)) {
                     ShowToast.Short("请输入贷款期限");
                }else if (TextUtils.isEmpty(monthlyInteres)) {
                    ShowToast.Short("请输入月利率");
                }else {
                     // A value other than 1 or 2 would compute nothing; onViewClicked only ever
                     // assigns these two.
                     if (setSwitchover==1){             //等额本息
                          countIne();
                     }else if (setSwitchover==2){    //等额本金
                        count();
                     }
                  }

            break;
            case R.id.again_count_tv:
                // Restart clears the result views but keeps the three inputs, then swaps which
                // button is highlighted.
                monthlyRefundTv.setText("");
                monthlyReduceTv.setText("");
                interestRentalTv.setText("");
                capitalInterestTv.setText("");
                beginCountTv.setTextColor(getResources().getColor(R.color.bg_blue2));
                againCountTv.setTextColor(getResources().getColor(R.color.white));
                beginCountTv.setBackgroundResource(R.drawable.btn_count_white);
                againCountTv.setBackgroundResource(R.drawable.btn_count_blue);
                break;
            case R.id.average_interest_tv:
                // Changing the tab clears results computed under the other method. The per-month
                // decrease row is hidden because countIne never writes monthlyReduceTv.
                monthlyRefundTv.setText("");
                monthlyReduceTv.setText("");
                interestRentalTv.setText("");
                capitalInterestTv.setText("");
                monthlyReduceLine.setVisibility(View.GONE);
                averageInterestTv.setTextColor(getResources().getColor(R.color.white));
                averageCapitalTv.setTextColor(getResources().getColor(R.color.bg_blue2));
                averageInterestTv.setBackgroundResource(R.drawable.btn_left_blue);
                averageCapitalTv.setBackgroundResource(R.drawable.btn_right_white);

                break;
            case R.id.average_capital_tv:
                // count writes monthlyReduceTv, so its row is shown for this method.
                monthlyRefundTv.setText("");
                monthlyReduceTv.setText("");
                interestRentalTv.setText("");
                capitalInterestTv.setText("");
                monthlyReduceLine.setVisibility(View.VISIBLE);
                averageInterestTv.setTextColor(getResources().getColor(R.color.bg_blue2));
                averageCapitalTv.setTextColor(getResources().getColor(R.color.white));
                averageInterestTv.setBackgroundResource(R.drawable.btn_left_white);
                averageCapitalTv.setBackgroundResource(R.drawable.btn_right_blue);
                break;
        }
    }



    /**
     * 等额本金
     */
    private void count() {
        // The term must be a whole number because Integer.valueOf parses it ("36" gives 36), while
        // the amount and rate go through Double.valueOf and accept decimals.
        String loanRental =loanRentalEd.getText().toString().trim();
        int month= Integer.valueOf(loanDeadlineEd.getText().toString().trim()) ;
        String monthlyInteres = monthlyInterestEd.getText().toString().trim();

        // 计算每月偿还
        monthlyRefundTv.setText(""+CountUtils.FirstMonthMoney(Double.valueOf(loanRental),Double.valueOf(monthlyInteres),month));
        // Each CountUtils result is concatenated with "" so its default string form is shown
        // unformatted.
        monthlyReduceTv.setText(""+CountUtils.TwoMonthsInterest(Double.valueOf(loanRental),Double.valueOf(monthlyInteres),month));
        interestRentalTv.setText(""+CountUtils.AllInterest(Double.valueOf(loanRental),Double.valueOf(monthlyInteres),month));
        capitalInterestTv.setText(""+CountUtils.OverAllMoney(Double.valueOf(loanRental),Double.valueOf(monthlyInteres),month));

    }

    /**
     * 等额本息
     */
    private void countIne() {
        // As in count(), the amount may be a decimal.
        double loanRental = Double.valueOf(loanRentalEd.getText().toString().trim());
        int periods  = Integer.valueOf(loanDeadlineEd.getText().toString().trim());
        double monthlyInteres = Double.valueOf(monthlyInterestEd.getText().toString().trim());
        // Only three views are filled here; monthlyReduceTv stays empty, which matches its row
        // being hidden for this method.
        monthlyRefundTv.setText(String.valueOf(PrincipalAndInterestEquals.getPerMonthPrincipalInterest(loanRental, monthlyInteres, periods)));
        interestRentalTv.setText(String.valueOf(PrincipalAndInterestEquals.getInterestCount(loanRental, monthlyInteres, periods)));
        capitalInterestTv.setText(String.valueOf(PrincipalAndInterestEquals.getPrincipalInterestCount(loanRental, monthlyInteres, periods)));
    }





    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("index", 2);
        intent.putExtras(bundle);
        // Delegates to BaseActivity.onBackPressed, which finishes the activity through
        // onClickBackTitle; both the back icon and the system back key arrive here.
        super.onBackPressed();
    }
}
