/*
 * Lists the form's pages by tag, with their captions and page objects in parallel arrays matched
 * by index. Looking up an unknown tag gives -1 or null.
 */
package fme;

/** The pages of the form, in order. */
class CPaginas
{
	String[] tags = { "PME", "PTrabalho" };
	String[] captions = { "1. Dados do Projecto", "2. Postos de Trabalho" };
	Pagina_Base[] paginas = { new Frame_PME(), new Frame_PTrabalho() };

	CPaginas()
	{
		// Each page learns its own tag at construction, with no extra params.
		for (int i=0;i<tags.length;i++) paginas[i].set_params(tags[i], null);
	}

	int index(String tag)
	{
		for (int i=0;i<tags.length;i++)
			if ( tags[i].equals(tag) ) return i;
		return -1;
	}

	Pagina_Base getPage(String tag)
	{
		return index(tag)<0 ? null : paginas[index(tag)];
	}

	String getCaption(String tag)
	{
		return index(tag)<0 ? null : captions[index(tag)];
	}
}
