/*
 * Collects queue handler beans as the Spring context creates them. Each command handler and each
 * message handler is stored in static, bean-name-keyed maps and lists, which CommandHandlerUtil
 * and MessageHandlerUtil read. A handler can therefore only be found after its bean has been
 * initialised.
 */
package com.lc.ibps.cloud.mq.consumer.api.consumer;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.cloud.mq.consumer.api.handler.ICommandQueueHandler;
import com.lc.ibps.cloud.mq.consumer.api.handler.IMessageQueueHandler;
import com.lc.ibps.cloud.mq.core.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.stereotype.Component;

@Component
public class CommandBeanPostProcessor implements BeanPostProcessor {
	/**
	 * The lists keep every registration in arrival order, while the maps keep one handler per bean
	 * name. Registering the same name twice leaves two list entries but only the later map entry.
	 */
	public static List<ICommandQueueHandler<Message<?>>> commandHandlerList = new ArrayList<>();
	public static Map<String, ICommandQueueHandler<Message<?>>> commandQueueHandlers = new HashMap<>();
	public static List<IMessageQueueHandler<Message<?>>> messageHandlerList = new ArrayList<>();
	public static Map<String, IMessageQueueHandler<Message<?>>> messageQueueHandlers = new HashMap<>();

	@Override
	public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
		return BeanPostProcessor.super.postProcessBeforeInitialization(bean, beanName);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
		// The two checks are independent, so a bean that implements both interfaces is recorded in
		// both registries. The bean itself is returned unchanged either way.
		if (BeanUtils.isInherit(bean.getClass(), ICommandQueueHandler.class)) {
			ICommandQueueHandler<Message<?>> handler = (ICommandQueueHandler<Message<?>>) bean;
			commandQueueHandlers.put(beanName, handler);
			commandHandlerList.add(handler);
		}

		if (BeanUtils.isInherit(bean.getClass(), IMessageQueueHandler.class)) {
			IMessageQueueHandler<Message<?>> handler = (IMessageQueueHandler<Message<?>>) bean;
			messageQueueHandlers.put(beanName, handler);
			messageHandlerList.add(handler);
		}
		return bean;
	}
}
