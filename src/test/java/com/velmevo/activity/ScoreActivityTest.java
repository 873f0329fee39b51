package com.velmevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velmevo.bean.GetGiveScore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class ScoreActivityTest extends ServiceTestBase {

	@Test
	public void recordsListNextPageAndSearchById() throws Exception {
		ScoreActivity score = openScore(signIn(ENTERPRISE_PHONE, ENTERPRISE_PASSWORD));
		assertEquals("可赋分额度100", text(score.findViewById(R.id.as_score)));
		waitForRecords(score, 5);
		assertEquals("2026-11-06 09:00:00", record(score, 0).getgTime());

		// the next page is fetched in the background, and the list changes only on the main thread
		final List<Runnable> background = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable task) {
				background.add(task);
			}
		});
		pullUp(score);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !background.isEmpty();
			}
		});
		Thread worker = new Thread(background.get(0));
		worker.start();
		worker.join();
		assertEquals(5, records(score).getCount());
		waitForRecords(score, 6);

		type(score, R.id.as_IDNum, ID_ZHANGSAN);
		click(score, R.id.as_imb_query);
		waitForRecords(score, 3);
		for (int i = 0; i < 3; i++) {
			assertEquals(ID_ZHANGSAN, record(score, i).getgIDNum());
		}
	}

	@Test
	public void refundTodaysRecord() throws Exception {
		MainActivity main = signIn(ENTERPRISE_PHONE, ENTERPRISE_PASSWORD);
		QueryActivity query = QueryActivityTest.openQuery(main);
		QueryActivityTest.find(query, ID_ZHANGSAN);
		QueryActivityTest.give(query, "2");
		waitForDialog("赋分成功");

		final ScoreActivity score = openScore(main);
		assertEquals("可赋分额度98", text(score.findViewById(R.id.as_score)));
		waitForRecords(score, 5);
		// only today's record offers a refund
		final ListView list = ((PullToRefreshListView) score.findViewById(R.id.as_listview)).getRefreshableView();
		View refund = null;
		int offered = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			View button = list.getChildAt(i).findViewById(R.id.asi_apply);
			if (button != null && button.getVisibility() == View.VISIBLE) {
				refund = button;
				offered++;
			}
		}
		assertEquals(1, offered);
		assertNotNull(refund);
		refund.performClick();
		waitForDialog("确定退分吗?").findViewById(R.id.dialog_generic_btn_button1).performClick();
		waitForToast("退分成功");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "可赋分额度100".equals(text(score.findViewById(R.id.as_score)))
						&& "3".equals(record(score, 0).getgStatus());
			}
		});
	}

	@Test
	public void pullingUpAfterASearchByIdAddsNoOtherRecords() throws Exception {
		MainActivity main = signIn(ENTERPRISE_PHONE, ENTERPRISE_PASSWORD);
		QueryActivity query = QueryActivityTest.openQuery(main);
		for (int i = 0; i < 3; i++) { // 张三 then has six records, two pages
			QueryActivityTest.find(query, ID_ZHANGSAN);
			QueryActivityTest.give(query, "1");
			waitForDialog("赋分成功").findViewById(R.id.dialog_generic_btn_button1).performClick();
		}
		final ScoreActivity score = openScore(main);
		waitForRecords(score, 5);
		type(score, R.id.as_IDNum, ID_ZHANGSAN);
		click(score, R.id.as_imb_query);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ID_ZHANGSAN.equals(record(score, 4).getgIDNum());
			}
		});
		final PullToRefreshListView view = (PullToRefreshListView) score.findViewById(R.id.as_listview);
		pullUp(score);
		assertTrue(view.isRefreshing());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !view.isRefreshing();
			}
		});
		for (int i = 0; i < records(score).getCount(); i++) {
			assertEquals(ID_ZHANGSAN, record(score, i).getgIDNum());
		}
	}

	/** A swipe scrolls to the end of the list, the next one pulls up for the next page. */
	static void pullUp(ScoreActivity score) throws Exception {
		final ListView list = ((PullToRefreshListView) score.findViewById(R.id.as_listview)).getRefreshableView();
		drag(score.findViewById(R.id.as_listview), 280, 20);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getLastVisiblePosition() == list.getCount() - 1;
			}
		});
		drag(score.findViewById(R.id.as_listview), 280, 20);
	}

	static ScoreActivity openScore(MainActivity main) throws Exception {
		click(main, R.id.am_score);
		return open(main, ScoreActivity.class);
	}

	static ListAdapter records(ScoreActivity score) {
		ListAdapter adapter = ((PullToRefreshListView) score.findViewById(R.id.as_listview))
				.getRefreshableView().getAdapter();
		return adapter instanceof WrapperListAdapter ? ((WrapperListAdapter) adapter).getWrappedAdapter()
				: adapter;
	}

	static GetGiveScore record(ScoreActivity score, int position) {
		return (GetGiveScore) records(score).getItem(position);
	}

	static void waitForRecords(final ScoreActivity score, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ListAdapter adapter = records(score);
				return adapter != null && adapter.getCount() == count
						&& ((ListView) ((PullToRefreshListView) score.findViewById(R.id.as_listview))
								.getRefreshableView()).getChildCount() > 0;
			}
		});
	}
}
