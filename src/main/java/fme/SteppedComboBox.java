package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

/** A combo box whose popup is popup_w wide when that is wider than the box. */
class SteppedComboBox extends JComboBox
{
	private static final long serialVersionUID = 1L;
	int popup_w = 0;
	private boolean layout = false;

	void setPopupWidth(int w)
	{
		popup_w = w;
	}

	public void doLayout()
	{
		// The box lays itself out at its own width; only other callers, the popup among them, see
		// the wider size.
		layout = true;
		super.doLayout();
		layout = false;
	}

	/** The popup takes its width from getSize(); the box's own layout does not. */
	public Dimension getSize()
	{
		Dimension d = super.getSize();
		// A popup_w of 0, or one narrower than the box, leaves the width unchanged.
		if ( !layout ) d.width = Math.max(d.width, popup_w);
		return d;
	}
}
