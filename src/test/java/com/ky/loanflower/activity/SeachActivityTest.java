/*
 * Checks the search screen: hot tags from Home's recommended products, history tags from the
 * history table, and keyword results paged by pulling up. Hot tags come from
 * Constants.public_hot_list, which Home fills, and history from HistoryKeyTablesDBHelper; both
 * outlive a single test, so each test clears what it reads before building screens. Results are
 * checked through the adapter count and the list.do request parameters.
 */
package com.ky.loanflower.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ky.loanflower.AppTestCase;
import com.ky.loanflower.R;
import com.ky.loanflower.db.CreateDataBase;
import com.ky.loanflower.db.helper.HistoryKeyTablesDBHelper;
import com.ky.loanflower.tools.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Job 8: the search screen (hot and history tags, paged results).
 */
public class SeachActivityTest extends AppTestCase {

    /**
     * Reads every tag's text in layout order, so comparisons also check order.
     */
    private static List<String> tags(SeachActivity seach, int id) {
        ViewGroup flow = seach.findViewById(id);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            texts.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Uses the adapter count, so rows not laid out on screen still count.
     */
    private static int rows(SeachActivity seach) {
        return ((RecyclerView) seach.findViewById(R.id.recycle_product)).getAdapter().getItemCount();
    }

    @Test
    public void fromHomeShowsHotAndHistoryTagsAndPagesResults() {
        // The hot list and history table are emptied first, then two keys are stored, 额 after 速.
        Constants.public_hot_list.clear();
        CreateDataBase.liteDatabase.delete("historyKeyTables", null, null);
        HistoryKeyTablesDBHelper.addHistoryKeyTablesInfo("速");
        HistoryKeyTablesDBHelper.addHistoryKeyTablesInfo("额");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home loads the hot list from the server; five items means it has arrived.
        settle(() -> Constants.public_hot_list.size() == 5);
        click(shown(main).getView().findViewById(R.id.line_seach));
        SeachActivity seach = follow(main);

        // Hot tags are Home's recommended products 1, 2, 3, 5 and 10; one opens its product.
        assertEquals(Arrays.asList("星芒速借", "青禾借款", "云梯钱包", "松针分期", "竹筏小额"),
                tags(seach, R.id.seach_flowLayout_hot));
        // The third hot tag is product 3, and a click opens its LoanWebActivity with that loanId.
        click(((ViewGroup) seach.findViewById(R.id.seach_flowLayout_hot)).getChildAt(2));
        Intent intent = started(seach);
        assertEquals(LoanWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("loanId"));

        // History newest first; 额 matches 6 products, 4 a page.
        assertEquals(Arrays.asList("额", "速"), tags(seach, R.id.seach_flowLayout_history));
        click(((ViewGroup) seach.findViewById(R.id.seach_flowLayout_history)).getChildAt(0));
        // The first page of results holds 4 rows.
        settle(() -> rows(seach) == 4);
        assertEquals("额", lastRequest("loan/list.do").params().get("loanKeyword"));
        assertEquals("1", lastRequest("loan/list.do").params().get("pageIndex"));
        // The search entry row is hidden once results show.
        assertEquals(View.GONE, seach.findViewById(R.id.line_seach).getVisibility());
        // Pulling up asks for page 2, which brings the list to all 6 rows.
        pullUp(seach.findViewById(R.id.refreshLayout));
        settle(() -> rows(seach) == 6);
        assertEquals("2", lastRequest("loan/list.do").params().get("pageIndex"));
        // A third pull finds no more data; the toast is checked right after the pull with no
        // settle.
        pullUp(seach.findViewById(R.id.refreshLayout));
        assertEquals("没有更多数据了", toast());
        // Searching by a history tag leaves the history as it was, order included.
        assertEquals(Arrays.asList("额", "速"), HistoryKeyTablesDBHelper.queryHistoryKeyTables());
    }

    @Test
    public void emptyKeywordAndNoResultAreToasted() {
        CreateDataBase.liteDatabase.delete("historyKeyTables", null, null);
        SeachActivity seach = Robolectric.buildActivity(SeachActivity.class).setup().get();
        EditText edit = seach.findViewById(R.id.edit_seach);
        // A keyword of only a space counts as empty and sends no request.
        edit.setText(" ");
        click(seach, R.id.text_seach);
        assertEquals("请输入搜索关键字", toast());
        assertEquals(0, requests("loan/list.do"));

        edit.setText("无此产品");
        click(seach, R.id.text_seach);
        settleToast("没有任何结果，请重新输入");
        assertEquals("没有任何结果，请重新输入", toast());
        // A keyword with no results is still saved to history.
        assertEquals(Arrays.asList("无此产品"), HistoryKeyTablesDBHelper.queryHistoryKeyTables());
    }

    @Test
    public void historyKeepsEightNewestAndIgnoresRepeats() {
        CreateDataBase.liteDatabase.delete("historyKeyTables", null, null);
        // Nine keys, then k5 again: k1 is dropped so 8 remain, and the repeated k5 keeps its place
        // instead of moving to the front.
        for (int i = 1; i <= 9; i++) {
            HistoryKeyTablesDBHelper.addHistoryKeyTablesInfo("k" + i);
        }
        HistoryKeyTablesDBHelper.addHistoryKeyTablesInfo("k5");
        SeachActivity seach = Robolectric.buildActivity(SeachActivity.class).setup().get();

        assertEquals(Arrays.asList("k9", "k8", "k7", "k6", "k5", "k4", "k3", "k2"),
                tags(seach, R.id.seach_flowLayout_history));
        assertEquals(8, HistoryKeyTablesDBHelper.querySizeHistory());
    }
}
