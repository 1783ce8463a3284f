package net.bradetra.habbo.game.chatcommands.core;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.util.GameError;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.sessions.Session;

public class AboutCommand implements ChatCommandHandler {

	@Override
	public String getDescription() {
		return "Shows info about this build of habbod, installed modules, etc";
	}

	@Override
	public String getRequiredRight() {
		return "default";
	}

	@Override
	public String[] getSyntax() {
		// Takes no arguments, so there is no syntax.
		return null;
	}

	@Override
	public void handle(Session session, String[] args) throws GameError {
		StringBuilder notif = new StringBuilder();
		
		notif.append(habbod.getInstance().versionString());
		// Lines in the notice are separated by \r, and a double \r leaves a blank line.
		notif.append("\r");
		notif.append("Copyright (C) 2010-2011 - Jan 'Sample'\r");
		notif.append("HABBO is a registered trademark of Sulake Corporation Oy. (www.sulake.com)\r\r");
		notif.append("Type :stats for system information.\r");
		
		session.sendSystemNotif(notif.toString());
	}
	
}
