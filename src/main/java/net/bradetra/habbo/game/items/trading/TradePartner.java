/*
 * Holds one side of a Trade: its session, the offered items, and the accept and confirm flags.
 * Construction marks the session as busy with the "trade" attribute and the "trd" room status,
 * which Trade.create checks, and clear undoes both. Offer changes go through Trade.update, which
 * resets acceptance on both sides, and confirm hands off to Trade.complete.
 */
package net.bradetra.habbo.game.items.trading;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.inventory.trading.TradingAcceptMessageComposer;
import net.bradetra.habbo.communication.messages.outgoing.inventory.trading.TradingConfirmationMessageComposer;
import net.bradetra.habbo.items.EItemFlags;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.sessions.Session;

public final class TradePartner
{
    private Trade trade;
    private Session session;

    private boolean accepted;
    private boolean confirmed;

    private List<Item> offer;

    public TradePartner (Trade trade, Session session)
    {
        this.trade = trade;
        this.session = session;

        this.accepted = false;
        this.confirmed = false;
        this.offer = new ArrayList<Item>(3);

        this.session.set("trade", this.trade);
        this.session.getRoomUser().addStatus("trd");
    }

    public void clear ()
    {
        this.offer.clear();
        this.session.unset("trade");
        this.session.getRoomUser().removeStatus("trd");
        this.session.getItemInventory().refresh();
    }

    /**
     * Withdrawing acceptance also drops confirmation, so that side must accept and confirm again.
     * Once both sides have accepted, the confirmation prompt is sent to both clients.
     */
    public void accept (boolean accept)
    {
        this.accepted = accept;
        if (!accept)
        {
            this.confirmed = false;
        }

        this.trade.send(TradingAcceptMessageComposer.compose(this));
        if (this.trade.bothAccepted())
        {
            this.trade.send(TradingConfirmationMessageComposer.compose());
        }
    }

    /**
     * Acceptance is not checked here; Trade.complete does nothing until both sides are accepted
     * and confirmed.
     */
    public void confirm ()
    {
        this.confirmed = true;
        this.trade.complete();
    }

    public void addItem (Item item)
    {
        // Duplicates and items failing is(EItemFlags.ALLOW_TRADE) are ignored, and no update is sent for them.
        if (this.offer.contains(item))
        {
            return;
        }
        if (!item.is(EItemFlags.ALLOW_TRADE))
        {
            return;
        }

        // Adding an item resets both partners' acceptance through update, so no side can accept
        // one offer and then receive a different one.
        this.offer.add(item);
        this.trade.update();
    }

    public void removeItem (Item item)
    {
        this.offer.remove(item);
        this.trade.update();
    }

    /**
     * Checks each offered item id against this session's inventory; an empty offer passes.
     */
    public boolean verifyItems ()
    {
        for (Item item : this.offer)
        {
            if (!this.session.getItemInventory().containsItem(item.id))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes each offered item from this inventory and adds it to the partner's. Trade.complete
     * calls this only after both sides have passed verifyItems.
     */
    public void transferItems (TradePartner to)
    {
        for (Item item : this.offer)
        {
            this.session.getItemInventory().removeItem(item.id);
            to.getSession().getItemInventory().addItem(item, true);
        }
    }

    public boolean accepted ()
    {
        return this.accepted;
    }

    public boolean confirmed ()
    {
        return this.confirmed;
    }

    public Trade getTrade ()
    {
        return this.trade;
    }

    public Session getSession ()
    {
        return this.session;
    }

    public List<Item> getOffer ()
    {
        return this.offer;
    }
}
