/*
 * Contract for consuming a single queued message through popup.
 */
package com.lc.ibps.cloud.mq.consumer.api.consumer;

import com.lc.ibps.cloud.mq.core.model.Message;

/**
 * 队列消费接口处理
 */
public interface IQueueConsumer<M extends Message<?>> {
	void popup(M message);
}
