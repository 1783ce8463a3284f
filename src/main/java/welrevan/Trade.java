/*
 * Two-party trade between sessions in the same room. create checks both sessions, builds a
 * TradePartner for each (which registers the trade in its session), and initialize announces the
 * trade to both. Offer changes call update, which resets both acceptances and rebroadcasts both
 * offers; complete swaps items only once both partners have accepted and confirmed and both still
 * hold what they offered. Every message goes to both partners through send, and end clears both
 * sides.
 */
package welrevan;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.sessions.Session;

public final class Trade {
	
	private TradePartner p1;
	private TradePartner p2;
	
	private Trade() {
		this.p1 = null;
		this.p2 = null;
	}
	
	public void initialize(TradePartner p1, TradePartner p2) {
		this.p1 = p1;
		this.p2 = p2;
	
		// @formatter:off
		ServerMessage msg = new ServerMessage(104);
		msg.appendInt(p1.getSession().getUser().id);
		msg.appendBool(true);
		msg.appendInt(p2.getSession().getUser().id);
		msg.appendBool(true);
		send(msg);
		// @formatter:on
	}
	
	public void end(Session closedBy) {
		p1.clear();
		p2.clear();
		
		ServerMessage msg;
		// A null closer marks the finish from complete and sends message 112; otherwise message
		// 110 carries the closer's user id.
		if (closedBy == null) {
			msg = new ServerMessage(112);
		} else {
			msg = new ServerMessage(110);
			msg.appendInt(closedBy.getUser().id);
		}
		
		send(msg);
	}
	
	public TradePartner get(Session session) {
		if (p1.getSession() == session)
			return p1;
		else if (p2.getSession() == session)
			return p2;
		
		return null;
	}
	
	public void complete() {
		if (!bothAccepted() || !bothConfirmed())
			return;
		
		// If either side no longer holds an offered item, nothing moves, but the trade still ends.
		if (p1.verifyItems() && p2.verifyItems()) {
			p1.transferItems(p2);
			p2.transferItems(p1);
		} else {
			Logger.getInstance().warning("Trade", String.format("Unsafe trade between #%d and %d was detected and ended.", p1.getSession().getUser().id, p2.getSession().getUser().id));
		}
		
		end(null);
	}
	
	public void update() {
		p1.accept(false);
		p2.accept(false);
		
		ServerMessage msg = new ServerMessage(108);
		msg.appendObject(p1);
		msg.appendObject(p2);
		send(msg);
	}
	
	public boolean bothAccepted() {
		return p1.accepted() && p2.accepted();
	}
	
	public boolean bothConfirmed() {
		return p1.confirmed() && p2.confirmed();
	}
	
	public void send(ServerMessage msg) {
		Logger.getInstance().debug("Trade", msg.toString());
		
		p1.getSession().send(msg);
		p2.getSession().send(msg);
	}
	
	
	public static Trade create(Session sess1, Session sess2) {
		if (sess1.getRoomInstance() != sess2.getRoomInstance())
			return null;
		if (sess1.has("trade") || sess2.has("trade"))
			return null;
		
		Trade trade = new Trade();
		TradePartner p1 = new TradePartner(trade, sess1);
		TradePartner p2 = new TradePartner(trade, sess2);
		trade.initialize(p1, p2);
		
		return trade;
	}

}
