/*
 * A plain record with the fields nome, carac_jur and dt_inicio_act and no bound controls.
 */
package fme;

class CBRegisto_Promotor extends CBRegisto
{
	CBRegisto_Promotor()
	{
		super("Promotor", new String[] { "nome", "carac_jur", "dt_inicio_act" });
	}
}
