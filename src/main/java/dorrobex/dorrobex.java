/*
 * Stores redeemable content vouchers in the vouchers table, each one a code paired with a type and
 * a data string. The constructor routes message id 129 to RedeemVoucherHandler and adds a
 * "createvoucher" chat command. The static helpers look up, insert and delete vouchers by code.
 * Each string passes through SQLHelper.escape before it is placed inside single quotes.
 */
package dorrobex;

import java.util.UUID;

import net.bradetra.habbo.communication.messages.incoming.catalog.RedeemVoucherHandler;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLHelper;

/**
 * Adds support for redeeming in-game content vouchers.
 * 
 */
@ModuleInfo(
		name = "dorrobex",
		description = "Enables support for redeeming in-game contentvoucher codes.",
		author = "Sam Sample",
		url = "http://modules.example/dorrobex/",
		version = "1.0.0",
		dependencies = { }
)
public final class dorrobex extends Module {
	
	public dorrobex() {
		getAutoLoader().msgHandler(129,						new RedeemVoucherHandler());
		getAutoLoader().chatCmd("createvoucher",						new CreateVoucherCommandHandler());
	}
	
	// Returns null when no row matches the code. If several rows share the code, only the first
	// one is read.
	public static ContentVoucher getVoucher(String code) {
		ContentVoucher voucher = null;
		DatabaseResult result = habbod.getInstance().getDb().query("SELECT code,type,data FROM vouchers WHERE code=" +
				"'" + SQLHelper.escape(code) + "'");
		if (result.row()) {
			voucher = new ContentVoucher();
			voucher.code = result.getString("code");
			voucher.type = result.getString("type");
			voucher.data = result.getString("data");
		}
		result.release();
		return voucher;
	}
	
	public static void createVoucher(String code, String type, String data) {
		habbod.getInstance().getDb().execute("INSERT INTO vouchers(code,type,data) VALUES ('" + SQLHelper.escape(code) +
				"','" + SQLHelper.escape(type) + "','" + SQLHelper.escape(data) + "')");
	}
	
	public static void deleteVoucher(String code) {
		habbod.getInstance().getDb().execute("DELETE FROM vouchers WHERE code='" + SQLHelper.escape(code) + "'");
	}
	
	// Joins the first two hyphen-separated groups of a random UUID, 8 and 4 hex characters, and
	// keeps the first 10 characters. For example, "1a2b3c4d-5e6f-..." gives "1a2b3c4d5e". The code
	// is not checked against the table.
	public static String generateRandomCode() {
		String code = UUID.randomUUID().toString();
		return (code.split("-")[0] + code.split("-")[1]).substring(0, 10);
	}

}
