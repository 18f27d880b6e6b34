/*
 * Routes a message to the registered message handler whose bean name matches the message's type.
 * It uses the same lookup as CommandHandlerUtil, but over the message registry.
 */
package com.lc.ibps.cloud.mq.consumer.api.utils;

import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.cloud.mq.consumer.api.consumer.CommandBeanPostProcessor;
import com.lc.ibps.cloud.mq.consumer.api.handler.IMessageQueueHandler;
import com.lc.ibps.cloud.mq.core.model.Message;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Queue 消息处理工具类
 *
 */
public class MessageHandlerUtil {
	private static Logger logger = LoggerFactory.getLogger(MessageHandlerUtil.class);

	public static Map<String, IMessageQueueHandler<Message<?>>> getMessageQueueHandlers() {
		return CommandBeanPostProcessor.messageQueueHandlers;
	}

	public static List<IMessageQueueHandler<Message<?>>> getHanlerList() {
		return CommandBeanPostProcessor.messageHandlerList;
	}

	public static void handle(Message<?> message) {
		handle(message, getMessageQueueHandlers());
	}

	public static void handle(Message<?> message, Map<String, IMessageQueueHandler<Message<?>>> messageQueueHandlers) {
		if (null == message || null == message.getMessageType()) {
			logger.warn("message or handler type is null.");
			return;
		}

		// Type "Mail" becomes the key "mailMessageQueueHandler". Because the whole type is
		// lowercased, a bean whose name has capitals after its first letter is never matched.
		String handlerKey = StringUtil.build(message.getMessageType().toLowerCase(), "MessageQueueHandler");
		IMessageQueueHandler<Message<?>> messageQueueHandler = messageQueueHandlers.get(handlerKey);
		if (null != messageQueueHandler) {
			if (logger.isDebugEnabled()) {
				logger.debug("Message handler of {} for {}.", messageQueueHandler.getMessageType(), message);
			}
			// Unlike the command path, runtime exceptions from send propagate unwrapped.
			messageQueueHandler.send(message);
		} else {
			// An unmatched type is only logged, and the message is dropped.
			logger.warn("the handler type of {} is null.", message.getMessageType());
		}

	}
}
