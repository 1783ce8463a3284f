/*
 * One side of a Trade: its session, offered items and its accepted and confirmed flags. The
 * constructor stores the trade in the session under "trade" and adds the room status "trd"; clear
 * undoes both, empties the offer and refreshes the inventory. Adding or removing an item makes the
 * trade reset both sides' acceptance, and confirm asks the trade to complete, which only goes
 * ahead once both sides have accepted and confirmed.
 */
package welrevan;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.SerializableObject;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.EItemFlags;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.sessions.Session;

public final class TradePartner implements SerializableObject {
	
	private Trade trade;
	private Session session;

	private boolean accepted;
	private boolean confirmed;
	
	private List<Item> offer;
	
	public TradePartner(Trade trade, Session session) {
		this.trade = trade;
		this.session = session;
		
		this.accepted = false;
		this.confirmed = false;
		this.offer = new ArrayList<Item>(3);
		
		this.session.set("trade", this.trade);
		this.session.getRoomUser().addStatus("trd");
	}
	
	public void clear() {
		this.offer.clear();
		
		this.session.unset("trade");
		this.session.getRoomUser().removeStatus("trd");
		this.session.getItemInventory().refresh();
	}
	
	public void accept(boolean accept) {
		this.accepted = accept;
		// Withdrawing acceptance also drops any confirmation, so a side must confirm again after
		// accepting anew.
		if (!accept)
			this.confirmed = false;
		
		ServerMessage msg = new ServerMessage(109);
		msg.appendInt(getSession().getUser().id);
		msg.appendBool(accept);
		this.trade.send(msg);
		
		if (this.trade.bothAccepted()) {
			// The same message object is reused with init(111) and sent once both sides have
			// accepted.
			msg.init(111);
			this.trade.send(msg);
		}
	}
	
	public void confirm() {
		this.confirmed = true;
		this.trade.complete();
	}
	
	public void addItem(Item item) {
		// Duplicate offers and items without the ALLOW_TRADE flag are ignored without an update.
		if (this.offer.contains(item))
			return;
		if (!item.is(EItemFlags.ALLOW_TRADE))
			return;
		
		this.offer.add(item);
		this.trade.update();
	}
	
	public void removeItem(Item item) {
		this.offer.remove(item);
		this.trade.update();
	}
	
	public boolean verifyItems() {
		for (Item item : this.offer) {
			// Checks by item id against the current inventory, so an item gone since it was
			// offered fails the whole trade.
			if (!session.getItemInventory().containsItem(item.id))
				return false;
		}
		
		return true;
	}
	
	public void transferItems(TradePartner to) {
		for (Item item : this.offer) {
			session.getItemInventory().removeItem(item.id);
			to.getSession().getItemInventory().addItem(item, true);
		}
	}
	
	public boolean accepted() {
		return this.accepted;
	}
	
	public boolean confirmed() {
		return this.confirmed;
	}
	
	public Trade getTrade() {
		return this.trade;
	}
	
	public Session getSession() {
		return this.session;
	}
	
	public List<Item> getOffer() {
		return this.offer;
	}

	@Override
	public void serialize(ServerMessage msg) {
		msg.appendInt(getSession().getUser().id);

		msg.appendInt(this.offer.size());
		for (Item item : this.offer) {
			msg.appendInt(item.id);
			msg.appendStr(item.definition.getType());
			msg.appendInt(item.id);
			msg.appendInt(item.definition.displayId);
			msg.appendBool(true);
			msg.appendBool(true);
			msg.appendStr("");
			msg.appendBool(false);
			msg.appendBool(false);
			msg.appendBool(false);
			
			if (item.is(EItemFlags.FLOORITEM))
				msg.appendInt(-1);
		}
	}

}
