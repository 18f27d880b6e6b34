/*
 * Contract for message handlers, which CommandBeanPostProcessor registers and MessageHandlerUtil
 * selects by bean name before calling send. A handler also reports whether it supports HTML.
 */
package com.lc.ibps.cloud.mq.consumer.api.handler;

import com.lc.ibps.cloud.mq.core.model.Message;
import com.lc.ibps.cloud.mq.core.model.MessageType;

public interface IMessageQueueHandler<M extends Message<?>> extends MessageType {
    /**
     * 是否默认类型的实现
     * @return
     */
    boolean isDefault();

    /**
     * 是否支持html
     * @return
     */
    boolean isSupportHtml();
    /**
     * 发送消息
     * @param message
     */
    void send(M message);
}
