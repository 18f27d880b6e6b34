/*
 * Contract for command handlers, which CommandBeanPostProcessor registers and CommandHandlerUtil
 * selects by bean name before calling send.
 */
package com.lc.ibps.cloud.mq.consumer.api.handler;

import com.lc.ibps.cloud.mq.core.model.CommandType;
import com.lc.ibps.cloud.mq.core.model.Message;

public interface ICommandQueueHandler<T extends Message<?>> extends CommandType {
	/**
	 * 是否默认类型的实现
	 * @return
	 */
	boolean isDefault();

	/**
	 * 发送消息
	 * @param message
	 */
	void send(T message);
}
