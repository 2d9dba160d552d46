package fme;

/** A validation message; tipo 'E' an error, 'W' a warning. */
class CHValid_Msg
{
	String tag, msg;
	char tipo;

	CHValid_Msg(String tag, String msg)
	{
		this(tag, 'E', msg);
	}

	CHValid_Msg(String tag, char tipo, String msg)
	{
		this.tag = tag;
		this.tipo = tipo;
		this.msg = msg;
	}

	public String toString()
	{
		// "%o" becomes the "de preenchimento obrigatório" text; warnings get the "Aviso: " prefix.
		return (tipo=='W' ? "Aviso: " : "") + msg.replace("%o", "de preenchimento obrigatório");
	}
}
