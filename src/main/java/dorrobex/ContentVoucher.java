/*
 * Plain mutable holder of three public strings: a code, a type and data.
 */
package dorrobex;

public final class ContentVoucher {

	public String code;
	public String type;
	public String data;
	
}
