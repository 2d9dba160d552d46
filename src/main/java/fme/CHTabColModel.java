package fme;

/** One column of a CBTabela: its tag, header caption and how it is written, edited, shown and validated. */
class CHTabColModel
{
	String col_tag, col_name, vld;
	/**
	 * Columns with xml false are neither written nor read. Columns with visible false are removed
	 * from the JTable but stay in the model.
	 */
	boolean xml, editable, visible;

	CHTabColModel(String col_tag, String col_name, boolean xml, boolean editable, boolean visible, String vld)
	{
		this.col_tag = col_tag;
		this.col_name = col_name;
		this.xml = xml;
		this.editable = editable;
		this.visible = visible;
		this.vld = vld;
	}
}
