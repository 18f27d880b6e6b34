package com.lc.ibps.base.core.util;

/**
 * Bean 工具类
 */
public class BeanUtils {
	/**
	 * 判断类是否为父类（或接口）本身、其子类或实现类
	 * @param cls
	 * @param parent
	 * @return
	 */
	public static boolean isInherit(Class<?> cls, Class<?> parent) {
		// Argument order matters: isInherit(String.class, Object.class) is true, the reverse is
		// false.
		return parent.isAssignableFrom(cls);
	}
}
