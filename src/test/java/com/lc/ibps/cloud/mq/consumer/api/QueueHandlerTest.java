/*
 * Starts one Spring context over the consumer package, which also loads the example's handler
 * beans, then checks the static handler registries and routing by type. Handlers print to standard
 * out, so each check captures that text and compares it exactly, line separators included.
 */
package com.lc.ibps.cloud.mq.consumer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.cloud.mq.consumer.api.example.QueueExample;
import com.lc.ibps.cloud.mq.consumer.api.handler.ICommandQueueHandler;
import com.lc.ibps.cloud.mq.consumer.api.handler.IMessageQueueHandler;
import com.lc.ibps.cloud.mq.consumer.api.utils.CommandHandlerUtil;
import com.lc.ibps.cloud.mq.consumer.api.utils.MessageHandlerUtil;
import com.lc.ibps.cloud.mq.core.model.Message;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class QueueHandlerTest {
	private static AnnotationConfigApplicationContext context;

	@BeforeClass
	public static void start() {
		// Package scanning picks up QueueExample as a configuration class, so its beans are the
		// one command and two message handlers counted below.
		context = new AnnotationConfigApplicationContext("com.lc.ibps.cloud.mq.consumer.api");
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	/**
	 * Redirects System.out to an autoflushing buffer while run executes; the finally restores the
	 * real stream even if run throws.
	 */
	private static String printed(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	private static Message<String> message(String commandType, String messageType, String data) {
		Message<String> message = new Message<>();
		message.setCommandType(commandType);
		message.setMessageType(messageType);
		message.setData(data);
		return message;
	}

	@Test
	public void registersHandlerBeansByName() {
		// Registries are keyed by bean name, which here is the @Bean method name.
		ICommandQueueHandler<Message<?>> echo = CommandHandlerUtil.getCommandQueueHandlers().get("echoCommandQueueHandler");
		assertEquals("echo", echo.getCommandType());
		assertTrue(CommandHandlerUtil.getHanlerList().contains(echo));
		for (String type : new String[] { "mail", "sms" }) {
			IMessageQueueHandler<Message<?>> handler = MessageHandlerUtil.getMessageQueueHandlers().get(type + "MessageQueueHandler");
			assertEquals(type, handler.getMessageType());
			assertTrue(MessageHandlerUtil.getHanlerList().contains(handler));
		}
		assertEquals(1, CommandHandlerUtil.getCommandQueueHandlers().size());
		assertEquals(2, MessageHandlerUtil.getMessageQueueHandlers().size());
	}

	@Test
	public void dispatchesCommandByType() {
		// ECHO still reaches the echo handler, so command lookup ignores case, and the mail
		// message type plays no part.
		assertEquals(String.format("echo command handler: ping%n"),
				printed(() -> CommandHandlerUtil.handle(message("ECHO", "mail", "ping"))));
		// A null message, a null command type and an unknown command type are each dropped
		// silently, printing nothing.
		assertEquals("", printed(() -> {
			CommandHandlerUtil.handle(null);
			CommandHandlerUtil.handle(message(null, "mail", "lost"));
			CommandHandlerUtil.handle(message("fax", null, "lost"));
		}));
		// The payload getter throws inside the handler's send; dispatch is expected to rethrow
		// that as BaseException with the original as cause.
		Message<String> failing = new Message<String>() {
			@Override
			public String getData() {
				throw new IllegalStateException("broken");
			}
		};
		failing.setCommandType("echo");
		try {
			CommandHandlerUtil.handle(failing);
			fail();
		} catch (BaseException e) {
			assertEquals("broken", e.getCause().getMessage());
		}
	}

	@Test
	public void dispatchesMessageByType() {
		// Sms reaches the sms handler and the echo command type is ignored, so message routing
		// also ignores case and uses only the message type.
		assertEquals(String.format("sms message handler: Hi%nmail message handler: Hello%n"), printed(() -> {
			MessageHandlerUtil.handle(message("echo", "Sms", "Hi"));
			MessageHandlerUtil.handle(message(null, "mail", "Hello"));
		}));
		assertEquals("", printed(() -> {
			MessageHandlerUtil.handle(null);
			MessageHandlerUtil.handle(message("echo", null, "lost"));
			MessageHandlerUtil.handle(message(null, "fax", "lost"));
		}));
	}

	@Test
	public void exampleHandsEachArgumentToItsHandler() {
		// Four arguments print three lines: fax has no handler, and the echo payload keeps its
		// inner colon as a:b.
		assertEquals(String.format("mail message handler: Hello%necho command handler: a:b%nsms message handler: Hi%n"),
				printed(() -> QueueExample.main(new String[] { "message:mail:Hello", "command:echo:a:b", "message:fax:lost", "message:sms:Hi" })));
	}
}
