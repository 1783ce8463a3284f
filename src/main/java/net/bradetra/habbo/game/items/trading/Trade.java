/*
 * Runs a two-person item trade. create checks that both sessions share a room instance and that
 * neither holds a "trade" attribute. It then builds one TradePartner per session and calls
 * initialize, which broadcasts the open message to both clients. Partners change their offers and
 * acceptance through their own methods, which call back into update, send and complete here.
 * complete moves items only after both sides have accepted and confirmed and both offers still
 * match their owners' inventories. end tears down both partners and tells both clients how the
 * trade closed.
 */
package net.bradetra.habbo.game.items.trading;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.communication.messages.outgoing.inventory.trading.TradingCloseByUserMessageComposer;
import net.bradetra.habbo.communication.messages.outgoing.inventory.trading.TradingCompletedMessageComposer;
import net.bradetra.habbo.communication.messages.outgoing.inventory.trading.TradingItemListMessageComposer;
import net.bradetra.habbo.communication.messages.outgoing.inventory.trading.TradingOpenMessageComposer;
import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.sessions.Session;

public final class Trade
{
    private TradePartner firstPartner = null;
    private TradePartner secondPartner = null;

    /**
     * Private, so create, which runs the room and busy checks, is the only way to build a trade.
     */
    private Trade ()
    {
        //Empty.
    }

    public void initialize (TradePartner firstPartner, TradePartner secondPartner)
    {
        this.firstPartner = firstPartner;
        this.secondPartner = secondPartner;

        send(TradingOpenMessageComposer.compose(firstPartner, secondPartner));
    }

    /**
     * Both partners are cleared before the clients are told. A null closedBy means the trade
     * finished through complete and sends the completion message; otherwise the close message
     * names the closing user's partner.
     */
    public void end (Session closedBy)
    {
        firstPartner.clear();
        secondPartner.clear();

        if (closedBy == null)
        {
            send(TradingCompletedMessageComposer.compose());
        }
        else
        {
            send(TradingCloseByUserMessageComposer.compose(this.get(closedBy)));
        }
    }

    /**
     * Matches by reference against each partner's session and returns null for a session that
     * belongs to neither.
     */
    public TradePartner get (Session session)
    {
        if (firstPartner.getSession() == session)
        {
            return firstPartner;
        }
        else if (secondPartner.getSession() == session)
        {
            return secondPartner;
        }

        return null;
    }

    /**
     * Both offers are verified before either transfer starts, so a mismatch on either side moves
     * nothing. The trade is ended with the completion message whether or not any items moved.
     */
    public void complete ()
    {
        if (bothAccepted() && bothConfirmed())
        {
            if (firstPartner.verifyItems() && secondPartner.verifyItems())
            {
                firstPartner.transferItems(secondPartner);
                secondPartner.transferItems(firstPartner);
            }
            else
            {
                Logger.getInstance().warning("Trade", String.format("Unsafe trade between #%d and %d was detected and ended.", this.firstPartner.getSession().getUser().id, this.secondPartner.getSession().getUser().id));
            }

            this.end(null);
        }
    }

    public void update ()
    {
        firstPartner.accept(false);
        secondPartner.accept(false);
        send(TradingItemListMessageComposer.compose(firstPartner, secondPartner));
    }

    public boolean bothAccepted ()
    {
        return firstPartner.accepted() && secondPartner.accepted();
    }

    public boolean bothConfirmed ()
    {
        return firstPartner.confirmed() && secondPartner.confirmed();
    }

    public void send (ServerMessage msg)
    {
        Logger.getInstance().debug("Trade", msg.toString());

        firstPartner.getSession().send(msg);
        secondPartner.getSession().send(msg);
    }

    public static Trade create (Session session1, Session session2)
    {
        if (session1.getRoomInstance() != session2.getRoomInstance())
        {
            return null;
        }

        if (session1.has("trade") || session2.has("trade"))
        {
            return null;
        }

        Trade trade = new Trade();

        TradePartner firstPartner = new TradePartner(trade, session1);
        TradePartner secondPartner = new TradePartner(trade, session2);

        trade.initialize(firstPartner, secondPartner);

        return trade;
    }
}
