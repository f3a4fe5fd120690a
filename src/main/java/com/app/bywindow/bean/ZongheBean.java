/*
 * Groups integer inputs and displayed amounts for one combined price calculation as public fields
 * with no methods, so filling them is left to code outside this class; every int starts at 0 and
 * showOrHide starts true.
 */
package com.app.bywindow.bean;

public class ZongheBean extends BaseBean{


	/**
	 * 材质类信息
	 */
	public int danjia;
	public int peibuyongliang;
	public int shuijingdanjia;
	public int bushadanjia;
	public int busha;
	public int peibudanjia;
	/**
	 *  窗户类信息
	 */
	public int liankuan;
	public int liangao;
	public int beilv;
	public int gongchenglian;
	public int lianntoujiagong;
	public int luomaquan;
	public int huabianshuijing;
	/**
	 * 开关类信息
	 */
	public int gan;
	public int ganMoney;
	/**
	 * 其他信息
	 */
	public int guajianpeishi;
	public int quangoubudai;

	/**
	 * 界面显示需要使用的信息
	 */
	public int danjiaMoney;
	public int peibuMoney;
	public int shuijingMoney;
	public int bushaMoney;
	public int benchuangMoney;
	public int lianntoujiagongMoney;
	public int luomaquanMoney;
	/**
	 * The only double field; the int amounts above widen to it on assignment, and it can also hold
	 * fractions they cannot.
	 */
	public double totalMoney;
	public int quangoubudaiMoney;
	/**
	 * 界面的显示问题
	 */
	 public boolean showOrHide = true;

}
