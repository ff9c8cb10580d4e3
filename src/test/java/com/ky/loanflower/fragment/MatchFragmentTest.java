package com.ky.loanflower.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ky.loanflower.AppTestCase;
import com.ky.loanflower.R;
import com.ky.loanflower.activity.LoanWebActivity;
import com.ky.loanflower.activity.MainActivity;
import com.ky.loanflower.db.CreateDataBase;
import com.ky.loanflower.db.helper.HistoryKeyTablesDBHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Job 7: the Match tab (categories, keyword search, paging).
 */
public class MatchFragmentTest extends AppTestCase {
    private MainActivity main;
    private View view;

    /** Opens the Match tab of MainActivity and waits for its first page. */
    private void openMatch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_match);
        view = shown(main).getView();
        settle(() -> rows() == 4);
    }

    private int rows() {
        return ((RecyclerView) view.findViewById(R.id.recycler_match)).getAdapter().getItemCount();
    }

    /** The product name on the first row shown, once a reply has filled the list. */
    private String first() {
        View row = ((RecyclerView) view.findViewById(R.id.recycler_match)).getChildAt(0);
        return row == null ? "" : ((TextView) row.findViewById(R.id.text_product_name)).getText().toString();
    }

    /** A parameter of the last list.do request. */
    private static String sent(String key) {
        return lastRequest("loan/list.do").params().get(key);
    }

    /** Picks a grid category and waits for its reply. */
    private void pick(int position, String path) {
        long before = requests(path);
        GridView grid = view.findViewById(R.id.myGridView_type);
        grid.performItemClick(grid.getChildAt(position), position, position);
        replied(path, before);
    }

    /** Waits for a reply to a request after the first `before` ones (the loading dialog closes on it). */
    private static void replied(String path, long before) {
        settle(() -> requests(path) > before && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void categoriesPostTheirOrderingOrSpecialTypeAndRowsOpenWithTheirSource() {
        openMatch();
        GridView grid = view.findViewById(R.id.myGridView_type);
        TextView more = view.findViewById(R.id.text_look_more);
        assertEquals(4, grid.getAdapter().getCount());
        click(more);
        assertEquals(7, grid.getAdapter().getCount());
        assertEquals("收起", more.getText().toString());
        click(more);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("展开更多", more.getText().toString());
        click(more);

        String[] orders = {"DEFAULT", "MAX_LINES", "MIN_RATE", "MAX_LIMIT"};
        for (int i = 0; i < 4; i++) {
            pick(i, "loan/list.do");
            assertEquals(orders[i], sent("orderby"));
            assertEquals("1", sent("pageIndex"));
        }
        String[] types = {"5", "4", "3"};
        for (int i = 4; i < 7; i++) {
            pick(i, "loan/special.do");
            assertEquals(types[i - 4], lastRequest("loan/special.do").params().get("type"));
        }
        // Type 3 lists products 2, 6 and 8; a row opens its product with the category as source.
        settle(() -> "青禾借款".equals(first()));
        click(((RecyclerView) view.findViewById(R.id.recycler_match)).getChildAt(0));
        Intent intent = started(main);
        assertEquals(LoanWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("loanId"));
        assertEquals("3", intent.getStringExtra("loanFrom"));
    }

    @Test
    public void loadMoreAsksNextPagesThenToastsNoMore() {
        openMatch();
        View refresh = view.findViewById(R.id.refreshLayout);
        // 10 products at 4 a page: pages 2 and 3, then nothing more is asked.
        pullUp(refresh);
        settle(() -> rows() == 8);
        assertEquals("2", sent("pageIndex"));
        pullUp(refresh);
        settle(() -> rows() == 10);
        assertEquals("3", sent("pageIndex"));
        long asked = requests("loan/list.do");
        pullUp(refresh);
        assertEquals("没有更多数据了", toast());
        assertEquals(asked, requests("loan/list.do"));
    }

    @Test
    public void specialListHasNoMorePagesAndAFailedPageStillEndsLoading() {
        openMatch();
        View refresh = view.findViewById(R.id.refreshLayout);
        click(view.findViewById(R.id.text_look_more));
        // Page 1 of 3 was shown; the special list that replaces it has no pages, even when its reply fails.
        server.setFailing(true);
        pick(4, "loan/special.do");
        pullUp(refresh);
        assertEquals("没有更多数据了", toast());

        server.setFailing(false);
        pick(0, "loan/list.do");
        long asked = requests("loan/list.do");
        server.setFailing(true);
        pullUp(refresh);
        replied("loan/list.do", asked);
        // The failed page ends loading, so the next pull asks again.
        pullUp(refresh);
        replied("loan/list.do", asked + 1);
        assertEquals(asked + 2, requests("loan/list.do"));
    }

    @Test
    public void keywordSearchStartsOverWithDefaultOrderAndIsKept() {
        CreateDataBase.liteDatabase.delete("historyKeyTables", null, null);
        openMatch();
        EditText edit = view.findViewById(R.id.edit_seach);
        long asked = requests("loan/list.do");
        edit.setText("  ");
        click(view.findViewById(R.id.line_seach));
        assertEquals("请输入搜索关键字", toast());
        assertEquals(asked, requests("loan/list.do"));

        pick(2, "loan/list.do");
        settle(() -> "柚灯分期".equals(first()));
        edit.setText("额");
        click(view.findViewById(R.id.line_seach));
        settle(() -> "青禾借款".equals(first()));
        assertEquals("额", sent("loanKeyword"));
        assertEquals("DEFAULT", sent("orderby"));
        assertEquals("1", sent("pageIndex"));
        assertEquals(Arrays.asList("额"), HistoryKeyTablesDBHelper.queryHistoryKeyTables());
        // 额 matches 6 products: the next page keeps the keyword.
        pullUp(view.findViewById(R.id.refreshLayout));
        settle(() -> rows() == 6);
        assertEquals("额", sent("loanKeyword"));
        assertEquals("2", sent("pageIndex"));
        // A category picked after the search drops the keyword, on its later pages too.
        pick(1, "loan/list.do");
        settle(() -> rows() == 4);
        pullUp(view.findViewById(R.id.refreshLayout));
        settle(() -> rows() == 8);
        assertNull(sent("loanKeyword"));
        assertEquals("MAX_LINES", sent("orderby"));
    }
}
