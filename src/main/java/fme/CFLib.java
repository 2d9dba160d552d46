/*
 * Checks a value against a named rule: a nine-digit NIF with a check digit, an ISO date, a decimal
 * with up to two places, or otherwise digits only.
 */
package fme;

import java.time.LocalDate;

/** Validation of typed cell values. */
class CFLib
{
	static final String VLD_NIF = "NIF", VLD_DATA = "DATA", VLD_INT = "INT", VLD_VALOR = "VALOR", VLD_NUM_0 = "NUM_0";

	/** An empty value, or no rule, is valid. */
	static boolean valida(String vld, String v)
	{
		if ( vld==null || v==null || v.length()==0 ) return true;
		if ( vld.equals(VLD_NIF) )
		{
			if ( !v.matches("\\d{9}") ) return false;
			int s = 0;
			for (int i=0;i<8;i++) s += (v.charAt(i)-'0')*(9-i);
			// The first eight digits are weighted 9 down to 2, and a d of 10 or 11 means 0. For
			// example, a sum of 100 gives 100%11=1 and d=10, so the last digit must be 0.
			int d = 11 - s%11;
			return v.charAt(8)-'0' == (d>=10 ? 0 : d);
		}
		if ( vld.equals(VLD_DATA) )
		{
			try {
				LocalDate.parse(v);
			} catch (Exception e) {
				return false;
			}
			// The regex also demands a plain four-digit year and two-digit month and day.
			return v.matches("\\d{4}-\\d\\d-\\d\\d");
		}
		if ( vld.equals(VLD_VALOR) ) return v.matches("\\d+(\\.\\d{1,2})?");
		// Any other rule name, INT and NUM_0 included, accepts digits only.
		return v.matches("\\d+");
	}
}
