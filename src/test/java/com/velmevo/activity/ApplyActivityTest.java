/*
 * Drives the project application flow against the service through ServiceTestBase helpers. The
 * first test signs in as a user who has not applied, accepts the prompt, ticks a project and
 * submits, then checks that a fresh info screen shows the pending application. The second test
 * checks that the enterprise option depends on the stored district.
 */
package com.velmevo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.velmevo.adapter.TypeAdapter;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ApplyActivityTest extends ServiceTestBase {

	@Test
	public void applyWithATickedProject() throws Exception {
		InfoActivity info = openInfo(signIn(NOT_APPLIED_PHONE, NOT_APPLIED_PASSWORD));
		waitForDialog("您还未申请成为用户赋分操作员，是否现在申请？")
				.findViewById(R.id.dialog_generic_btn_button1).performClick();
		ApplyActivity apply = open(info, ApplyActivity.class);
		final ListView projects = (ListView) apply.findViewById(R.id.aa_listview);
		// Project rows load asynchronously, so the test polls until all three are on screen.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return projects.getChildCount() == 3;
			}
		});
		assertEquals("安全生产标准化", text(projects.getChildAt(0).findViewById(R.id.aai_cb)));
		projects.getChildAt(0).findViewById(R.id.aai_cb).performClick();
		// a row the list recycles for another project shows that project's tick, and back again
		TypeAdapter adapter = (TypeAdapter) projects.getAdapter();
		View row = projects.getChildAt(0);
		CheckBox box = (CheckBox) row.findViewById(R.id.aai_cb);
		// Rebinding the same row view to position 2 and back shows the tick is kept per position
		// in the adapter, not in the recycled CheckBox; getProjectList then holds the one ticked
		// project.
		adapter.getView(2, row, projects);
		assertFalse(box.isChecked());
		adapter.getView(0, row, projects);
		assertTrue(box.isChecked());
		assertEquals(1, adapter.getProjectList().size());

		type(apply, R.id.aa_code, "330211003");
		type(apply, R.id.aa_codename, "新湖社区居民委员会");
		click(apply, R.id.aa_btn_offer);
		waitForDialog("申请已提交，相当评级部门审核，请耐心等待。")
				.findViewById(R.id.dialog_generic_btn_button1).performClick();
		assertTrue(apply.isFinishing());

		// A new InfoActivity loads its state afresh, so the applying label and code reflect what
		// was just submitted.
		final InfoActivity again = Robolectric.buildActivity(InfoActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "正在申请".equals(text(again.findViewById(R.id.ai_applying)));
			}
		});
		assertEquals("330211003", text(again.findViewById(R.id.ai_code)));
	}

	@Test
	public void enterpriseChoiceOnlyInZhenhai() throws Exception {
		ApplyActivity zhenhai = Robolectric.buildActivity(ApplyActivity.class).setup().get();
		assertEquals(View.VISIBLE, zhenhai.findViewById(R.id.aa_rb_com).getVisibility());

		// Writes the same preference key LoginActivity saves, before building the second
		// ApplyActivity, which then hides the enterprise option.
		context().getSharedPreferences("district", Context.MODE_PRIVATE).edit()
				.putString("M_district", "鄞州区").commit();
		ApplyActivity yinzhou = Robolectric.buildActivity(ApplyActivity.class).setup().get();
		assertEquals(View.GONE, yinzhou.findViewById(R.id.aa_rb_com).getVisibility());
	}
}
