/*
 * Chat command that creates a credit voucher. It requires a positive credit amount and uses a
 * generated code when the code argument is empty, then notifies the caller.
 */
package dorrobex;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameError;
import net.bradetra.habbo.util.GameUtil;

public class CreateVoucherCommandHandler implements ChatCommandHandler {
	
	public String getDescription() {
		return "Creates a credit voucher with a given value";
	}

	public String getRequiredRight() {
		return "create_voucher";
	}
	
	public String[] getSyntax() {
		return new String[] { "credits", "-code" };
	}
	
	public void handle(Session session, String[] args) throws GameError {
		// Parse arguments
		int credits = GameUtil.parseInt(args[0]);
		// An empty second argument means no code was given.
		String code = args[1].isEmpty() ? dorrobex.generateRandomCode() : args[1];
		
		// Check parse result
		if (credits > 0) {
			dorrobex.createVoucher(code, "credits", Integer.toString(credits));
			session.sendNotif(String.format("A voucher with code '%s' has been created. Its value is %d credits.",
					code, credits));
		}
		else {
			throw new GameError("invalid credit value specified");
		}
	}
	
}
