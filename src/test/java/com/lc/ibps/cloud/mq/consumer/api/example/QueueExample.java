/*
 * Registers two printing message handlers and one echo command handler as Spring beans, then turns
 * each command-line argument into a Message and hands it to the matching dispatcher through
 * IQueueConsumer method references. Handlers only print the payload, so the output shows which
 * handler, if any, received each message.
 */
package com.lc.ibps.cloud.mq.consumer.api.example;

import com.lc.ibps.cloud.mq.consumer.api.consumer.IQueueConsumer;
import com.lc.ibps.cloud.mq.consumer.api.handler.ICommandQueueHandler;
import com.lc.ibps.cloud.mq.consumer.api.handler.IMessageQueueHandler;
import com.lc.ibps.cloud.mq.consumer.api.utils.CommandHandlerUtil;
import com.lc.ibps.cloud.mq.consumer.api.utils.MessageHandlerUtil;
import com.lc.ibps.cloud.mq.core.model.Message;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 示例：调用方的部分，注册处理器并把参数当作队列消息交给模块处理
 * 参数格式：message:类型:内容 或 command:类型:内容
 */
@Configuration
public class QueueExample {
	/**
	 * Bean method names become the registry keys, such as mailMessageQueueHandler.
	 */
	@Bean
	public PrintMessageQueueHandler mailMessageQueueHandler() {
		return new PrintMessageQueueHandler("mail");
	}

	@Bean
	public PrintMessageQueueHandler smsMessageQueueHandler() {
		return new PrintMessageQueueHandler("sms");
	}

	@Bean
	public EchoCommandQueueHandler echoCommandQueueHandler() {
		return new EchoCommandQueueHandler();
	}

	public static void main(String[] args) {
		// Method references adapt the static dispatchers to IQueueConsumer, whose popup each
		// message is passed to.
		IQueueConsumer<Message<?>> messageConsumer = MessageHandlerUtil::handle;
		IQueueConsumer<Message<?>> commandConsumer = CommandHandlerUtil::handle;
		// Messages are dispatched inside the try, while this context, which scans the package and
		// registers the handlers, is still open.
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.lc.ibps.cloud.mq.consumer.api")) {
			for (String arg : args) {
				// Each argument needs at least two colons or parts[2] throws; the limit of 3 keeps
				// later colons in the payload, so command:echo:a:b yields type echo and payload
				// a:b.
				String[] parts = arg.split(":", 3);
				Message<String> message = new Message<>();
				message.setData(parts[2]);
				if ("command".equals(parts[0])) {
					message.setCommandType(parts[1]);
					commandConsumer.popup(message);
				} else {
					message.setMessageType(parts[1]);
					messageConsumer.popup(message);
				}
			}
		}
	}

	public static class PrintMessageQueueHandler implements IMessageQueueHandler<Message<?>> {
		private final String messageType;

		public PrintMessageQueueHandler(String messageType) {
			this.messageType = messageType;
		}

		@Override
		public String getMessageType() {
			return messageType;
		}

		@Override
		public boolean isDefault() {
			return false;
		}

		@Override
		public boolean isSupportHtml() {
			return false;
		}

		@Override
		public void send(Message<?> message) {
			System.out.println(messageType + " message handler: " + message.getData());
		}
	}

	public static class EchoCommandQueueHandler implements ICommandQueueHandler<Message<?>> {
		@Override
		public String getCommandType() {
			return "echo";
		}

		@Override
		public boolean isDefault() {
			return false;
		}

		@Override
		public void send(Message<?> message) {
			System.out.println("echo command handler: " + message.getData());
		}
	}
}
