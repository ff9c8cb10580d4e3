/*
 * Drives four secondary screens through Robolectric and checks what each shows after clicks: the
 * loan calculator under both repayment methods, the help centre's collapsible answers, the about
 * screen with its back navigation, and the user agreement's tick mark. Most tests reach a screen
 * the way a user would, by clicking a row on MainActivity's My tab or a link in Home's
 * registration dialog, then take the started activity with follow and query its views by id. The
 * helpers below read a TextView's text, type the calculator's three inputs and read which drawable
 * resource an ImageView was built from, which is how ticked and unticked marks are told apart.
 */
package com.ky.loanflower.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ky.loanflower.AppTestCase;
import com.ky.loanflower.R;
import com.ky.loanflower.fragment.HomeFragment;
import com.ky.loanflower.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 15 to 18: the calculator, help centre and about us (from the My tab) and the user agreement
 * (from Home's registration dialog).
 */
public class ToolScreensTest extends AppTestCase {

    /** MainActivity switched to the My tab. */
    private static MainActivity mainOnMyTab() {
        // setup() takes the activity through create, start and resume, so the tab bar exists
        // before the My radio button is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_my);
        return main;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window's decor view, so the id may sit in any fragment or included layout
     * of the activity.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Sets all three fields at once; an empty or blank string is how the tests leave a field
     * unfilled.
     */
    private static void enter(CounterActivity counter, String amount, String months, String rate) {
        ((EditText) counter.findViewById(R.id.loan_rental_ed)).setText(amount);
        ((EditText) counter.findViewById(R.id.loan_deadline_ed)).setText(months);
        ((EditText) counter.findViewById(R.id.monthly_interest_ed)).setText(rate);
    }

    /**
     * getCreatedFromResId gives the mipmap id the drawable came from, so a mark can be compared
     * with R.mipmap.check or R.mipmap.this_option directly.
     */
    private static int markOf(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void calculatorFromMyTabCountsEqualInstallmentAndResets() {
        MainActivity main = mainOnMyTab();
        click(main, R.id.line_jisuanqi);
        CounterActivity counter = follow(main);
        // Equal installment is the starting method, so the monthly decrease row, which the equal
        // principal tab shows, starts hidden.
        assertEquals(View.GONE, counter.findViewById(R.id.monthly_reduce_line).getVisibility());

        enter(counter, "10000", "12", "12");
        click(counter, R.id.begin_count_tv);
        // With the entered 12 giving 1% a month, the payment is 10000 × 0.01 × 1.01^12 / (1.01^12
        // − 1) ≈ 888.4879, shown rounded to 888.49.
        assertEquals("888.49", text(counter, R.id.monthly_refund_tv));
        // The interest comes from the unrounded payment: 888.4879 × 12 = 10661.85, less 10000
        // gives 661.85, whereas 888.49 × 12 would give 10661.88.
        assertEquals("661.85", text(counter, R.id.interest_rental_tv));
        assertEquals("10661.85", text(counter, R.id.capital_interest_tv));

        // Recount clears the three results but leaves the inputs as typed, as the loan amount
        // check shows.
        click(counter, R.id.again_count_tv);
        assertEquals("", text(counter, R.id.monthly_refund_tv));
        assertEquals("", text(counter, R.id.interest_rental_tv));
        assertEquals("", text(counter, R.id.capital_interest_tv));
        assertEquals("10000", text(counter, R.id.loan_rental_ed));
    }

    @Test
    public void calculatorEqualPrincipalFiguresAndMethodTabs() {
        CounterActivity counter = Robolectric.buildActivity(CounterActivity.class).setup().get();
        enter(counter, "10000", "12", "12");
        click(counter, R.id.average_capital_tv);
        // Choosing equal principal shows the decrease row before anything is counted.
        assertEquals(View.VISIBLE, counter.findViewById(R.id.monthly_reduce_line).getVisibility());
        click(counter, R.id.begin_count_tv);
        // 10000/12 + 10000*1% = 933.33; 833.33*1% = 8.33; 13*10000*1%/2 = 650.
        assertEquals("933.33", text(counter, R.id.monthly_refund_tv));
        assertEquals("8.33", text(counter, R.id.monthly_reduce_tv));
        assertEquals("650.00", text(counter, R.id.interest_rental_tv));
        assertEquals("10650.00", text(counter, R.id.capital_interest_tv));

        // Back to equal installment: the other method's figures go and the decrease row hides.
        click(counter, R.id.average_interest_tv);
        assertEquals(View.GONE, counter.findViewById(R.id.monthly_reduce_line).getVisibility());
        assertEquals("", text(counter, R.id.monthly_refund_tv));
        click(counter, R.id.begin_count_tv);
        assertEquals("888.49", text(counter, R.id.monthly_refund_tv));
        enter(counter, "10000.5", "12", "12");
        click(counter, R.id.begin_count_tv);
        // A fractional amount is used as given: 888.4879 × 1.00005 ≈ 888.5323, shown as 888.53, so
        // the amount is not cut to a whole number.
        assertEquals("888.53", text(counter, R.id.monthly_refund_tv));
    }

    @Test
    public void calculatorToastsFirstEmptyFieldAndCountsNothing() {
        CounterActivity counter = Robolectric.buildActivity(CounterActivity.class).setup().get();
        enter(counter, "", "", "");
        // Fields are checked as amount, term, rate, and only the first empty one is named, so all
        // three blank yields the amount prompt.
        click(counter, R.id.begin_count_tv);
        assertEquals("请输入贷款总额", toast());
        // A lone space still counts as no term.
        enter(counter, "10000", " ", "12");
        click(counter, R.id.begin_count_tv);
        assertEquals("请输入贷款期限", toast());
        enter(counter, "10000", "12", "");
        click(counter, R.id.begin_count_tv);
        assertEquals("请输入月利率", toast());
        // No result is written while a field is missing.
        assertEquals("", text(counter, R.id.monthly_refund_tv));
    }

    @Test
    public void helpFromMyTabShowsTwelveAnswersThatToggle() {
        MainActivity main = mainOnMyTab();
        click(main, R.id.line_question);
        HelpActivity help = follow(main);
        Resources res = help.getResources();
        String pkg = help.getPackageName();
        assertEquals("帮助中心", ((TextView) help.findViewById(R.id.id_tv_title)).getText().toString());

        // Titles are help_N and answers help_N+1, with help_8 and help_15 left out.
        int[] titles = {2, 4, 6, 9, 11, 13, 16, 18, 20, 22, 24, 26};
        for (int i = 0; i < titles.length; i++) {
            // Items are found by name, so i = 2 looks up id_ll_help3, whose title must be help_6
            // and answer help_7.
            View item = help.findViewById(res.getIdentifier("id_ll_help" + (i + 1), "id", pkg));
            assertEquals(res.getString(res.getIdentifier("help_" + titles[i], "string", pkg)), text(item, R.id.id_tv_title));
            assertEquals(res.getString(res.getIdentifier("help_" + (titles[i] + 1), "string", pkg)), text(item, R.id.id_tv_info));
            // Every answer starts collapsed.
            assertEquals(View.GONE, item.findViewById(R.id.id_tv_info).getVisibility());
        }

        View third = help.findViewById(R.id.id_ll_help3);
        // Opening one item swaps its arrows and leaves its neighbour id_ll_help4 closed; a second
        // click restores the collapsed state.
        click(third);
        assertEquals(View.VISIBLE, third.findViewById(R.id.id_tv_info).getVisibility());
        assertEquals(View.VISIBLE, third.findViewById(R.id.id_iv_arrow_down).getVisibility());
        assertEquals(View.GONE, third.findViewById(R.id.id_iv_arrow_right).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.id_ll_help4).findViewById(R.id.id_tv_info).getVisibility());
        click(third);
        assertEquals(View.GONE, third.findViewById(R.id.id_tv_info).getVisibility());
        assertEquals(View.GONE, third.findViewById(R.id.id_iv_arrow_down).getVisibility());
        assertEquals(View.VISIBLE, third.findViewById(R.id.id_iv_arrow_right).getVisibility());
    }

    @Test
    public void aboutShowsVersionAndBackSelectsMyTab() {
        MainActivity main = mainOnMyTab();
        click(main, R.id.line_guanyu);
        AboutUsActivity about = follow(main);
        assertEquals("1.0.0", text(about, R.id.id_tv_version));

        // Main is put on Home meanwhile so that only the back event can bring My back.
        click(main, R.id.rb_home);
        about.onBackPressed();
        // The main looper is run until idle so any work posted by the back press completes before
        // the tab is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MyFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_my)).isChecked());
        assertTrue(about.isFinishing());
    }

    @Test
    public void agreementFromRegistrationDialogFollowsMarkAndFlips() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opened as HomeFragment's delayed thread opens it (HomeFragmentTest waits for that thread).
        ((HomeFragment) shown(main)).AnimationMessage();
        // The registration form is taken as the most recent dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();

        click(dialog.findViewById(R.id.agreement_tv));
        UserActivity user = follow(main);
        View mark = user.findViewById(R.id.check_imag);
        // The dialog's mark starts ticked and the agreement screen opens in the same state;
        // clicking the screen's own mark toggles between the two mipmaps.
        assertEquals(R.mipmap.check, markOf(mark));
        click(mark);
        assertEquals(R.mipmap.this_option, markOf(mark));
        click(mark);
        assertEquals(R.mipmap.check, markOf(mark));

        // Unticked in the dialog, the agreement opens unticked.
        click(dialog.findViewById(R.id.check_imag));
        click(dialog.findViewById(R.id.agreement_tv));
        UserActivity unticked = follow(main);
        assertEquals(R.mipmap.this_option, markOf(unticked.findViewById(R.id.check_imag)));
        click(unticked, R.id.check_imag);
        assertEquals(R.mipmap.check, markOf(unticked.findViewById(R.id.check_imag)));
    }
}
