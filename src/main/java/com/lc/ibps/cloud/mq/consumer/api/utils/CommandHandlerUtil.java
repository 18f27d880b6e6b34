/*
 * Routes a message to the registered command handler whose bean name matches the message's command
 * type. It reads the registry that CommandBeanPostProcessor fills, or a map passed in to route
 * against a different set.
 */
package com.lc.ibps.cloud.mq.consumer.api.utils;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.cloud.mq.consumer.api.consumer.CommandBeanPostProcessor;
import com.lc.ibps.cloud.mq.consumer.api.handler.ICommandQueueHandler;
import com.lc.ibps.cloud.mq.core.model.Message;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Queue 消息处理工具类
 *
 */
public class CommandHandlerUtil {
	private static Logger logger = LoggerFactory.getLogger(CommandHandlerUtil.class);

	public static Map<String, ICommandQueueHandler<Message<?>>> getCommandQueueHandlers() {
		return CommandBeanPostProcessor.commandQueueHandlers;
	}

	public static List<ICommandQueueHandler<Message<?>>> getHanlerList() {
		return CommandBeanPostProcessor.commandHandlerList;
	}

	/**
	 * Uses the live static registry, so a call made before the handler beans are initialised finds
	 * no handler.
	 */
	public static void handle(Message<?> message) {
		handle(message, getCommandQueueHandlers());
	}

	public static void handle(Message<?> message, Map<String, ICommandQueueHandler<Message<?>>> commandQueueHandlers) {
		if (null == message || null == message.getCommandType()) {
			logger.warn("message or handler type is null.");
			return;
		}

		// The whole type is lowercased before the suffix is added, so type "Sms" only matches a
		// bean named "smsCommandQueueHandler". A bean name with capitals after its first letter
		// never matches.
		String handlerKey = StringUtil.build(message.getCommandType().toLowerCase(), "CommandQueueHandler");
		ICommandQueueHandler<Message<?>> commandQueueHandler = commandQueueHandlers.get(handlerKey);
		if (null != commandQueueHandler) {
			if (logger.isDebugEnabled()) {
				logger.debug("Message handler of {} for {}.", commandQueueHandler.getCommandType(), message);
			}
			try {
				commandQueueHandler.send(message);
			} catch (Exception e) {
				// Any failure inside send reaches the caller wrapped in BaseException.
				throw new BaseException(e);
			}
		} else {
			// When no handler matches, the message is dropped after this warning rather than
			// retried or thrown.
			logger.warn("the handler type of {} is null.", message.getCommandType());
		}

	}
}
