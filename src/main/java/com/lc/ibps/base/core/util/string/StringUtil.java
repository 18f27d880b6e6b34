/*
 * Joins any number of strings into one, in argument order, with no separator.
 */
package com.lc.ibps.base.core.util.string;

/**
 * 字符串工具类
 */
public class StringUtil {
	/**
	 * 拼接字符串
	 * @param strs
	 * @return
	 */
	public static String build(String... strs) {
		StringBuilder sb = new StringBuilder();
		for (String str : strs) {
			sb.append(str);
		}
		return sb.toString();
	}
}
