/*
 * Contract for anything that reports its command type as a string.
 */
package com.lc.ibps.cloud.mq.core.model;

public interface CommandType {
	/**
	 * 命令类型
	 * @return
	 */
	String getCommandType();
}
