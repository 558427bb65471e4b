/*
 * Splits rows into numbered pages of a fixed size. The page count is a ceiling division, so 30
 * rows at 27 per page give 2 pages.
 */
package it.talvalix.telematico.entrate.ricevute.util;

import java.util.List;

public class Pagination {

	private List<String> righe;
	private int righePerPagina;

	public Pagination(List<String> righe, int righePerPagina) {
		this.righe = righe;
		this.righePerPagina = righePerPagina;
	}

	public int getTotalNumberOfPages() {
		return (righe.size() + righePerPagina - 1) / righePerPagina;
	}

	/**
	 * The rows of the page, the first page being 1.
	 */
	public List<String> getSubList(int pagina) {
		// The second page of that example is rows 27 to 29, a view over righe.
		return righe.subList((pagina - 1) * righePerPagina, Math.min(pagina * righePerPagina, righe.size()));
	}
}
