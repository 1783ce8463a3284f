/*
 * Looks up the voucher code sent by the client and replies 213 with 1 when no voucher is found, or
 * 212 after redeeming it. A found voucher is deleted before its reward is applied; only the
 * credits type grants anything, adding the parsed amount, saving the balance, sending it to the
 * client and logging it with the voucher code.
 */
package net.bradetra.habbo.communication.messages.incoming.catalog;

import dorrobex.ContentVoucher;
import dorrobex.dorrobex;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.users.UserManager;
import net.bradetra.habbo.util.GameUtil;

public class RedeemVoucherHandler implements RequestHandler {
	public static final int VoucherRedeemOk = 212;
	public static final int VoucherRedeemError = 213;
	
	public void handle(final Session session, final ClientMessage request, ServerMessage response) {
		final ContentVoucher voucher = dorrobex.getVoucher(request.readStr());
		if (voucher == null) { // error
			response.init(VoucherRedeemError);
			response.appendInt(1); // voucher not found
		}
		else { // success
			// Vouchers of any type other than credits are deleted here and still answered with
			// 212.
			dorrobex.deleteVoucher(voucher.code);
			if (voucher.type.equals("credits")) {
				final int credits = GameUtil.parseInt(voucher.data);
				session.getUser().credits += credits;
				// Saved before the balance is pushed to the client and the transaction is logged.
				session.getUser().saveCreditsAndPixels();
				session.sendCreditBalance();
				UserManager.getInstance().logCreditTransaction(session.getUser().id, credits, "Credit voucher ("+voucher.code+")");
			}
			
			response.init(VoucherRedeemOk);
		}
		session.send(response);
	}
}
