/*
 * Runs a Netty 3 TCP listener whose pipeline cuts the byte stream into lines, decodes them as
 * strings and hands each line to this handler. The handler looks up the command name in
 * RemoteCmdRegistry and runs the matching command handler with the rest of the line. One handler
 * instance serves every connection and shares the allowed-address set across them. createInstance
 * builds the singleton, addAllowedIp fills the set, start binds and stop releases the thread
 * pools.
 */
package net.bradetra.habbo.remote;

import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;

import net.bradetra.habbo.core.Logger;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;
import org.jboss.netty.handler.codec.frame.DelimiterBasedFrameDecoder;
import org.jboss.netty.handler.codec.frame.Delimiters;
import org.jboss.netty.handler.codec.string.StringDecoder;

/**
 * Takes commands from trusted hosts (the website) on a TCP port. Each line is one command: its
 * name, a space and the payload, e.g. "USERBALANCE 12". Connections from other addresses are
 * closed.
 */
public final class RemoteServer extends SimpleChannelHandler {
	
	private final int port;
	/**
	 * A concurrent set, so addresses can be added while connection threads check it; entries must
	 * match the text form getHostAddress gives, e.g. 127.0.0.1.
	 */
	private final Set<String> allowedIps = new CopyOnWriteArraySet<String>();
	private ServerBootstrap server;
	private Channel listener;
	
	private RemoteServer(int port) {
		this.port = port;
	}
	
	public void addAllowedIp(String ip) {
		allowedIps.add(ip);
	}
	
	public boolean start() {
		server = new ServerBootstrap(new org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory(
				Executors.newCachedThreadPool(), Executors.newCachedThreadPool()));
		server.setPipelineFactory(new ChannelPipelineFactory() {
			public ChannelPipeline getPipeline() {
				// A frame longer than 8192 bytes without a line break fails decoding, which
				// reaches exceptionCaught and closes the connection.
				return Channels.pipeline(new DelimiterBasedFrameDecoder(8192, Delimiters.lineDelimiter()),
						new StringDecoder(), RemoteServer.this);
			}
		});
		
		try {
			listener = server.bind(new InetSocketAddress(port));
			Logger.getInstance().info("RemoteServer", String.format("Listening for remote commands on TCP port %d.", port));
			return true;
		}
		catch (Exception ex) {
			Logger.getInstance().warning("RemoteServer", String.format("Could not start listening on TCP port %d!", port));
			// On a failed bind the thread pools are released and server is set to null, so a later
			// stop does nothing.
			server.releaseExternalResources();
			server = null;
			return false;
		}
	}
	
	public void stop() {
		if (server != null) {
			listener.close();
			server.releaseExternalResources();
			server = null;
			Logger.getInstance().info("RemoteServer", "Stopped.");
		}
	}
	
	@Override
	public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) {
		String ip = ((InetSocketAddress) ctx.getChannel().getRemoteAddress()).getAddress().getHostAddress();
		if (!allowedIps.contains(ip)) {
			Logger.getInstance().warning("RemoteServer", String.format("Refused remote connection from %s.", ip));
			ctx.getChannel().close();
		}
	}
	
	@Override
	public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
		String line = ((String) e.getMessage()).trim();
		if (line.isEmpty())
			return;
		
		// Splits at the first space only: "USERBALANCE 12" gives the name USERBALANCE and the
		// payload "12", while "PING" gives one part and an empty payload.
		String[] parts = line.split(" ", 2);
		RemoteCommandHandler handler = RemoteCmdRegistry.get().lookup(parts[0]);
		if (handler == null) {
			Logger.getInstance().warning("RemoteServer", String.format("Unknown remote command '%s'.", parts[0]));
			return;
		}
		
		// Handler exceptions are logged with the full line and the connection stays open for
		// further commands; handlers run on the connection's I/O thread.
		try {
			handler.handle(parts.length > 1 ? parts[1] : "");
			Logger.getInstance().debug("RemoteServer", String.format("Executed remote command '%s'.", parts[0]));
		}
		catch (Exception ex) {
			Logger.getInstance().error("RemoteServer", String.format("Error executing remote command '%s'.", line), ex);
		}
	}
	
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
		ctx.getChannel().close();
	}
	
	private static RemoteServer instance;
	
	public static RemoteServer getInstance() {
		return instance;
	}
	
	public static void createInstance(int port) {
		instance = new RemoteServer(port);
	}
}
