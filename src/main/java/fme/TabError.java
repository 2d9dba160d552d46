package fme;

/** A required cell left empty: its row and its column's caption. */
class TabError
{
	int row;
	String caption;

	TabError(int row, String caption)
	{
		this.row = row;
		this.caption = caption;
	}

	/** %L is the row number (from 1), %T the caption without html. */
	String msg(String fmt)
	{
		// Row 4, caption "N.º<br>PME" and "Linha %L: %T" give "Linha 5: N.º PME".
		return fmt.replace("%L", ""+(row+1)).replace("%T", caption.replace("<br>", " ").replaceAll("<[^>]*>", ""));
	}
}
