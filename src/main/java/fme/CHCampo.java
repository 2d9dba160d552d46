package fme;

/** One field of a CBRegisto. */
class CHCampo
{
	String tag, v = "";
	CBRegisto registo;

	CHCampo(String tag, CBRegisto registo)
	{
		this.tag = tag;
		this.registo = registo;
	}

	double valueAsDouble()
	{
		// "" counts as 0; any other non-numeric text throws NumberFormatException.
		return v.length()==0 ? 0 : Double.parseDouble(v);
	}

	/** The record reads its controls back, then reacts to this field. */
	void vldOnline()
	{
		registo.sync();
		registo.on_update(tag);
	}
}
