/*
 * Writes receipt sections on a page's content stream that is already in text mode at the left
 * margin. Some methods feed lines themselves; writeTitleLine and writeTextLine do not, so the
 * caller adds newLine after them. Text rows join a section's testo and valore entries at the same
 * index.
 */
package it.talvalix.telematico.entrate.ricevute.onlypdfbox;

import it.talvalix.telematico.entrate.ricevute.SezioneParte1;
import it.talvalix.telematico.entrate.ricevute.util.Utilita;

import java.io.IOException;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.util.Matrix;

public class SectionOnlyPdfbox {

	/**
	 * Written as an ordinary text line, to draw a rule under a section.
	 */
	private static final String SEPARATORE = "________________________________________________________________________________________";

	private PDPageContentStream contentStream;

	public SectionOnlyPdfbox(PDPageContentStream contentStream) {
		this.contentStream = contentStream;
	}

	/**
	 * Titles are centred on the given page's width; the rows stay at the margin.
	 */
	public void writeTitleAndTextContinuos(SezioneParte1 sezione, PDPage page) throws IOException {
		for (String titolo : sezione.titolo) {
			Utilita.rigaCentrata(contentStream, PDType1Font.HELVETICA_BOLD, titolo, page.getMediaBox().getWidth());
			newLine();
		}
		for (int i = 0; i < sezione.testo.size(); i++) {
			writeTextLine(riga(sezione, i));
			newLine();
		}
	}

	public void writeSezioneCodici(List<String> titolo, List<String> testo) throws IOException {
		new SectionModelOnlyPdfbox(contentStream).write(titolo, testo);
	}

	public void writeLineSeparatorContinuos() throws IOException {
		writeTextLine(SEPARATORE);
		newLine();
	}

	public void writeTitleLine(String titolo) throws IOException {
		Utilita.riga(contentStream, PDType1Font.HELVETICA_BOLD, titolo);
	}

	public void writeTextLine(String testo) throws IOException {
		writeTextLine(testo, contentStream);
	}

	public void writeTextLine(String testo, PDPageContentStream contentStream) throws IOException {
		Utilita.riga(contentStream, PDType1Font.HELVETICA, testo);
	}

	public void newLine() throws IOException {
		contentStream.newLine();
	}

	public void writeLinePaginazione(String numeroPagina) throws IOException {
		writeLinePaginazione(numeroPagina, contentStream);
	}

	/**
	 * Moves to the foot of the page, at the margin, and writes the page number there.
	 */
	public void writeLinePaginazione(String numeroPagina, PDPageContentStream contentStream) throws IOException {
		// setTextMatrix places the line absolutely, at the margin and 40 points above the bottom,
		// so the number lands on the same spot however many lines came before; rigaCentrata then
		// centres it starting from that margin.
		contentStream.setTextMatrix(Matrix.getTranslateInstance(Utilita.MARGINE, 40));
		Utilita.rigaCentrata(contentStream, PDType1Font.HELVETICA, "Pagina " + numeroPagina, PDRectangle.A4.getWidth());
		contentStream.newLine();
	}

	/**
	 * Writes only the rows, each centred on the A4 width; the section's titles are not written.
	 */
	public void writeTitleCenterAndText(SezioneParte1 sezione) throws IOException {
		for (int i = 0; i < sezione.testo.size(); i++) {
			Utilita.rigaCentrata(contentStream, PDType1Font.HELVETICA, riga(sezione, i), PDRectangle.A4.getWidth());
			newLine();
		}
	}

	private String riga(SezioneParte1 sezione, int i) {
		// Needs a valore entry at every testo index. trim drops the joining space when the value
		// is blank, so "Codice fiscale:" with an empty value reads "Codice fiscale:".
		return (sezione.testo.get(i) + " " + sezione.valore.get(i)).trim();
	}
}
