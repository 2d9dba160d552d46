package fme;

import java.awt.print.Printable;
import java.util.HashMap;

/** A page of the form, shown in a tab of the main window. */
interface Pagina_Base extends Printable
{
	/**
	 * tag is the page key used by CPaginas for its caption.
	 */
	void set_params(String tag, HashMap params);

	void print_page();

	void clear_page();

	CHValid_Grp validar_pg();
}
