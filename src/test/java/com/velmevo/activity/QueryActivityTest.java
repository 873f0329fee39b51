package com.velmevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.velmevo.utils.ConprationInfoUtil;
import com.velmevo.utils.IDNumDistinguish;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QueryActivityTest extends ServiceTestBase {

	@Test
	public void queryAPersonAndGiveAScore() throws Exception {
		QueryActivity query = openQuery(signIn(ENTERPRISE_PHONE, ENTERPRISE_PASSWORD));
		find(query, ID_ZHANGSAN);
		assertEquals(View.VISIBLE, query.findViewById(R.id.aq_type1).getVisibility());
		assertEquals("赋分", text(query.findViewById(R.id.query_title)));
		give(query, ".");
		assertEquals("分值必须大于0", ShadowToast.getTextOfLatestToast());
		give(query, "2");
		waitForDialog("赋分成功");
		assertEquals("98", ConprationInfoUtil.conpration.getC_TotalScore());
	}

	@Test
	public void anInvalidIdIsRefusedBeforeAnythingIsSent() throws Exception {
		QueryActivity query = openQuery(signIn(ENTERPRISE_PHONE, ENTERPRISE_PASSWORD));
		ShadowDialog.reset();
		type(query, R.id.aq_IDNum, "330211198503120025");
		click(query, R.id.aq_imb_query);
		assertEquals(IDNumDistinguish.IDCardValidate("330211198503120025"),
				ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void villageScoresStayWithinFiveAndItsQuota() throws Exception {
		QueryActivity query = openQuery(signIn(VILLAGE_PHONE, VILLAGE_PASSWORD));
		find(query, ID_ZHANGSAN);
		give(query, "6");
		waitForToast("分数不得小于0大于5");
		give(query, "3");
		waitForToast("分数不足");
	}

	@Test
	public void townGivesOnePointAPersonAYear() throws Exception {
		QueryActivity query = openQuery(signIn(TOWN_PHONE, TOWN_PASSWORD));
		find(query, ID_ZHANGSAN);
		assertEquals(View.VISIBLE, query.findViewById(R.id.aq_type2).getVisibility());
		give(query, "2");
		waitForToast("分数不得小于0大于1");
		give(query, "1");
		waitForDialog("赋分成功").findViewById(R.id.dialog_generic_btn_button1).performClick();
		find(query, ID_ZHANGSAN);
		give(query, "1");
		waitForToast("该年度已对该员工赋分");
	}

	static QueryActivity openQuery(MainActivity main) throws Exception {
		click(main, R.id.am_search);
		return open(main, QueryActivity.class);
	}

	/** Looks the person up and waits for the score form. */
	static void find(final QueryActivity query, String id) throws Exception {
		type(query, R.id.aq_IDNum, id);
		click(query, R.id.aq_imb_query);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return query.findViewById(R.id.aq_ll_layout).getVisibility() == View.VISIBLE;
			}
		});
	}

	static void give(QueryActivity query, String score) {
		ShadowToast.reset();
		type(query, R.id.aq_score, score);
		click(query, R.id.aq_btn_score);
	}
}
