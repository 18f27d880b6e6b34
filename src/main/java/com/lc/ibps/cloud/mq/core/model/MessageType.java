/*
 * Contract for anything that reports its message type as a string.
 */
package com.lc.ibps.cloud.mq.core.model;

public interface MessageType {
	/**
	 * 消息类型
	 * @return
	 */
	String getMessageType();
}
