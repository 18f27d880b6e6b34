/*
 * Mutable queue message holding a command type, a message type and a payload of type T; all three
 * start null and are set through plain setters with no checks.
 */
package com.lc.ibps.cloud.mq.core.model;

/**
 * 队列消息
 * @param <T> 消息内容
 */
public class Message<T> {
	private String commandType;
	private String messageType;
	private T data;

	public String getCommandType() {
		return commandType;
	}

	public void setCommandType(String commandType) {
		this.commandType = commandType;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
