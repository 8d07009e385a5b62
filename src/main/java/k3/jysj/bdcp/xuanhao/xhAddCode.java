/*
 * Static helpers that join picked lottery numbers into one comma-separated string and save it
 * through MyData, keyed by a game prefix plus the type number (for example "ssc_" and 2 give
 * "ssc_2"). Each returns true only when every list it receives is non-empty; otherwise nothing is
 * written and it returns false. The fixed-position games take only the first entry of each list,
 * one list per position. Add_dlt, Add_ssq and Add_qlc instead join every entry of their lists.
 */
package k3.jysj.bdcp.xuanhao;

import android.content.Context;

import java.util.List;

import k3.jysj.bdcp.MyData;

public class xhAddCode {
	/*
	 * 时时彩添加号码方法
	 * 
	 */
	public static boolean Add_ssc(Context c, int type, List<String> list_1, List<String> list_2, List<String> list_3, List<String> list_4, List<String> list_5) {
		boolean b = false;
		// Any empty list leaves b false so the caller knows nothing was stored. With lists
		// [3],[7],[0],[1],[9] the code becomes "3,7,0,1,9"; entries past index 0 are ignored.
		if (list_1.size() > 0 && list_2.size() > 0 && list_3.size() > 0 && list_4.size() > 0 && list_5.size() > 0) {
			String code = "";
			code += list_1.get(0) + ",";
			code += list_2.get(0) + ",";
			code += list_3.get(0) + ",";
			code += list_4.get(0) + ",";
			code += list_5.get(0) + "";
			MyData m = new MyData(c, "hjlhjlone");
			m.put("ssc_" + Integer.toString(type), code);
			b = true;
		}
		return b;
	}
	/*
	 * 排列五添加号码方法
	 * 
	 */
	public static boolean Add_plw(Context c, int type, List<String> list_1, List<String> list_2, List<String> list_3, List<String> list_4, List<String> list_5) {
		boolean b = false;
		// Same rule and format as Add_ssc; only the key prefix plw_ differs.
		if (list_1.size() > 0 && list_2.size() > 0 && list_3.size() > 0 && list_4.size() > 0 && list_5.size() > 0) {
			String code = "";
			code += list_1.get(0) + ",";
			code += list_2.get(0) + ",";
			code += list_3.get(0) + ",";
			code += list_4.get(0) + ",";
			code += list_5.get(0) + "";
			MyData m = new MyData(c, "hjlhjlone");
			m.put("plw_" + Integer.toString(type), code);
			b = true;
		}
		return b;
	}

	/*
	 * 排列三添加号码方法
	 * 
	 */
	public static boolean Add_pls(Context c, int type, List<String> list_1, List<String> list_2, List<String> list_3) {
		boolean b = false;
		// Three positions: lists [1],[2],[3] give "1,2,3".
		if (list_1.size() > 0 && list_2.size() > 0 && list_3.size() > 0) {
			String code = "";
			code += list_1.get(0) + ",";
			code += list_2.get(0) + ",";
			code += list_3.get(0) + "";
			MyData m = new MyData(c, "hjlhjlone");
			m.put("pls_" + Integer.toString(type), code);
			b = true;
		}
		return b;
	}

	/*
	 * 福彩3D添加号码方法
	 * 
	 */
	public static boolean Add_fc3d(Context c, int type, List<String> list_1, List<String> list_2, List<String> list_3) {
		boolean b = false;
		// Same three-position format as Add_pls, stored under fc3d_.
		if (list_1.size() > 0 && list_2.size() > 0 && list_3.size() > 0) {
			String code = "";
			code += list_1.get(0) + ",";
			code += list_2.get(0) + ",";
			code += list_3.get(0) + "";
			MyData m = new MyData(c, "hjlhjlone");
			m.put("fc3d_" + Integer.toString(type), code);
			b = true;
		}
		return b;
	}

	/*
	 * 大乐透添加号码方法
	 * 
	 */
	public static boolean Add_dlt(Context c, int type, List<String> list_1, List<String> list_2) {
		boolean b = false;
		String code = "";
		// All entries of both lists go into one string, first list then second, so [01,05] and
		// [12] give "01,05,12"; nothing marks where the second group begins.
		if (list_1.size() > 0 && list_2.size() > 0) {
			for (String a : list_1) {
				code += a + ",";
			}
			for (String a : list_2) {
				code += a + ",";
			}
			// The size check ensures at least two entries were appended, so the string ends in a
			// comma and cutting one character removes it.
			code = code.substring(0, code.length() - 1);
			MyData m = new MyData(c, "hjlhjlone");
			m.put("dlt_" + Integer.toString(type), code);
			b = true;
		}
		return b;
	}
	
	/*
	 * 双色球添加号码方法
	 * 
	 */
	public static boolean Add_ssq(Context c, int type, List<String> list_1, List<String> list_2) {
		boolean b = false;
		String code = "";
		// Same joining and trailing-comma cut as Add_dlt, stored under ssq_.
		if (list_1.size() > 0 && list_2.size() > 0) {
			for (String a : list_1) {
				code += a + ",";
			}
			for (String a : list_2) {
				code += a + ",";
			}
			code = code.substring(0, code.length() - 1);
			MyData m = new MyData(c, "hjlhjlone");
			m.put("ssq_" + Integer.toString(type), code);
			b = true;
		}
		return b;
	}

	/*
	 * 七星彩添加号码方法
	 * 
	 */
	public static boolean Add_qxc(Context c, int type, List<String> list_1, List<String> list_2, List<String> list_3, List<String> list_4, List<String> list_5, List<String> list_6,
			List<String> list_7) {
		boolean b = false;
		// Seven positions, each taken from index 0 of its list, e.g. "1,2,3,4,5,6,7".
		if (list_1.size() > 0 && list_2.size() > 0 && list_3.size() > 0 && list_4.size() > 0 && list_5.size() > 0 && list_6.size() > 0 && list_7.size() > 0) {
			String code = "";
			code += list_1.get(0) + ",";
			code += list_2.get(0) + ",";
			code += list_3.get(0) + ",";
			code += list_4.get(0) + ",";
			code += list_5.get(0) + ",";
			code += list_6.get(0) + ",";
			code += list_7.get(0) + "";
			MyData m = new MyData(c, "hjlhjlone");
			m.put("qxc_" + Integer.toString(type), code);
			b = true;
		}
		return b;
	}

	/*
	 * 七乐彩添加号码方法
	 * 
	 */
	public static boolean Add_qlc(Context c, int type, List<String> list_1) {
		boolean b = false;
		String code = "";
		// At least one entry is required, so the string always ends in a comma that the next step
		// cuts: [02,09] becomes "02,09".
		if (list_1.size() > 0) {
			for (String a : list_1) {
				code += a + ",";
			}
			code = code.substring(0, code.length() - 1);
			MyData m = new MyData(c, "hjlhjlone");
			m.put("qlc_" + Integer.toString(type), code);
			b = true;
		}
		return b;
	}
}
