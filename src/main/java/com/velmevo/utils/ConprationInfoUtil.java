/*
 * Keeps one set of ConprationInfo fields in the private SharedPreferences file "Info" through a
 * lazily created shared instance. getPersonInfo() reads every key into a new object, and save()
 * writes all of them and commits. clear() wipes the file and resets the static conpration field to
 * an empty ConprationInfo.
 */
package com.velmevo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velmevo.bean.ConprationInfo;

/**
 * 需求方信息的本地存取（SharedPreferences "Info"）
 *
 */
public class ConprationInfoUtil {

	private Context mContext;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	public static ConprationInfo conpration;
	private static ConprationInfoUtil conprationInfoUtil;

	/**
	 * Not synchronized; the Context from the first call is kept for the instance's life and later
	 * arguments are ignored.
	 */
	public static ConprationInfoUtil getInstance(Context mContext) {
		if (conprationInfoUtil == null) {
			conprationInfoUtil = new ConprationInfoUtil(mContext);
		}
		return conprationInfoUtil;
	}

	private ConprationInfoUtil(Context mContext) {
		this.mContext = mContext;
		this.sp = mContext.getSharedPreferences("Info",
				Context.MODE_PRIVATE);
		this.editor = sp.edit();

	}

	/**
	 * 得到基本信息
	 */
	public ConprationInfo getPersonInfo() {
		ConprationInfo n = new ConprationInfo();
		// Keys never saved read back as "" and isRemember as false, so a fresh install yields an
		// object of empty strings.
		n.setC_id(sp.getString("c_id", ""));

		n.setC_phone(sp.getString("c_phone", ""));

		n.setC_name(sp.getString("c_name", ""));

		n.setC_OrgCode(sp.getString("c_OrgCode", ""));

		n.setC_CorName(sp.getString("c_CorName", ""));

		n.setC_TotalScore(sp.getString("c_TotalScore", ""));

		n.setC_State(sp.getString("c_State", ""));

		n.setC_Type(sp.getString("c_Type", ""));

		n.setC_ProjectName(sp.getString("c_ProjectName", ""));

		n.setC_Pass(sp.getString("c_Pass", ""));

		n.setIsRemember(sp.getBoolean("isRemember", false));
		return n;
	}

	/**
	 * 保存基本信息
	 */
	public void save(ConprationInfo p) {
		// SharedPreferences treats putString with a null value as removing the key, so a null
		// getter here later reads back as "".
		editor.putString("c_id", p.getC_id());
		editor.putString("c_phone", p.getC_phone());
		editor.putString("c_name", p.getC_name());
		editor.putString("c_OrgCode", p.getC_OrgCode());
		editor.putString("c_CorName", p.getC_CorName());
		editor.putString("c_TotalScore", p.getC_TotalScore());
		editor.putString("c_State", p.getC_State());
		editor.putString("c_Type", p.getC_Type());
		editor.putString("c_ProjectName", p.getC_ProjectName());
		editor.putString("c_Pass", p.getC_Pass());
		editor.putBoolean("isRemember", p.getIsRemember());
		// commit() writes synchronously on the calling thread, and its boolean result is ignored.
		editor.commit();

	}

	/**
	 * 清空信息
	 */
	public void clear() {
		// Removes every key in "Info", including isRemember, and not only the keys that save()
		// writes.
		editor.clear();
		editor.commit();
		conpration = new ConprationInfo();
	}

}
